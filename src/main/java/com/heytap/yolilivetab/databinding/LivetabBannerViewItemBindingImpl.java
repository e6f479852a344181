/*
 * Generated data binding for a banner item layout: it finds the root, the cover image and the
 * title once, and binds only the cover URL into the cover image. Setters and invalidateAll set
 * bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits in one locked step and updates the views they cover.
 */
package com.heytap.yolilivetab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.live.business.commoninterface.bean.SowingItem2;
import com.heytap.yolilivetab.BR;
import com.heytap.yolilivetab.R;

public class LivetabBannerViewItemBindingImpl extends LivetabBannerViewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root LinearLayout, 1 the cover and 2 the title.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coverImage, 1);
    sViewsWithIds.put(R.id.titleView, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LivetabBannerViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LivetabBannerViewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable fields watched; there are none, which is why onFieldChange
    // returns false.
    super(bindingComponent, root, 0
        , (SimpleDraweeView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The constructor ends with the invalidate-all bit set, so the first pass sets the cover even
    // before setCoverUrl is called, with a null URL if none was given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, since 0x4 alone already passes the 0x6 test in
        // executeBindings.
        mDirtyFlags = 0x4L;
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
    if (BR.info == variableId) {
      setInfo((SowingItem2) variable);
    }
    else if (BR.coverUrl == variableId) {
      setCoverUrl((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setInfo(@Nullable SowingItem2 Info) {
    // Only stores the item: executeBindings reads no view from it, so no bit is set and no rebind
    // is asked for.
    this.mInfo = Info;
  }

  @Override
  public void setCoverUrl(@Nullable String CoverUrl) {
    this.mCoverUrl = CoverUrl;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.coverUrl);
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
      // Taking and clearing the bits in one locked step means a setter that runs during binding
      // sets its bit again and gets a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String coverUrl = mCoverUrl;
    // 0x6 covers coverUrl (0x2) and the invalidate-all bit (0x4). After setCoverUrl the flags are
    // 0x2, and 0x2 & 0x6 is nonzero, so the image is set again.
    if ((dirtyFlags & 0x6L) != 0) {
      this.coverImage.setImageURI(coverUrl);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): info
      flag 1 (0x2L): coverUrl
      flag 2 (0x4L): null
    flag mapping end*/
}
