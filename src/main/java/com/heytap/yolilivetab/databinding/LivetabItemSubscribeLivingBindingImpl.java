/*
 * Concrete binding for the subscribed-live item: it maps six views at construction, stores the
 * anchor name and avatar URL through its setters, and pushes them into the name text and avatar
 * image when the library runs executeBindings. A three-bit dirty word links the two halves. Each
 * setter sets its own bit, and invalidateAll sets a third bit meaning all. executeBindings copies
 * and clears the word, then updates only the views whose bits were set.
 */
package com.heytap.yolilivetab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.yolilivetab.DataBindingIds;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.AnimaSimpleDraweeView;

public class LivetabItemSubscribeLivingBindingImpl extends LivetabItemSubscribeLivingBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map the three views without bound values to slots 3 to 5; slots 0 to 2, used below for the
   * root, avatar image and name text, are not listed, for six slots in all.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.rl_avatar, 3);
      sViewsWithIds.put(R.id.lottie_view, 4);
      sViewsWithIds.put(R.id.all, 5);
  }

  public LivetabItemSubscribeLivingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LivetabItemSubscribeLivingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so allText takes slot 5 and
    // the root layout slot 0.
    super(bindingComponent, root, 0
        , (TextView) bindings[5]
        , (AnimaSimpleDraweeView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (LottieAnimationView) bindings[4]
        , (TextView) bindings[2]
        , (RelativeLayout) bindings[3]
        );
    this.avatarImage.setTag(null);
    this.contentLayout.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 stands for everything; both update masks in executeBindings include it.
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
    // A value of the wrong type makes the String cast throw; unknown ids return false.
    if (DataBindingIds.anchorName == variableId) {
      setAnchorName((String) variable);
    }
    else if (DataBindingIds.avatarUrl == variableId) {
      setAvatarUrl((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAnchorName(@Nullable String AnchorName) {
    this.anchorName = AnchorName;
    synchronized(this) {
      // Setting bit 0x1 before requestRebind makes the next pass refresh only the name text,
      // unless other bits are also set.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.anchorName);
    super.requestRebind();
  }
  @Override
  public void setAvatarUrl(@Nullable String AvatarUrl) {
    this.avatarUrl = AvatarUrl;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(DataBindingIds.avatarUrl);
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
    java.lang.String anchorNameGet = this.anchorName;
    java.lang.String avatarUrlGet = this.avatarUrl;

    // 0x6 is avatarUrl plus the all bit: after setAnchorName alone the word is 0x1, and 0x1 & 0x6
    // is 0, so the image is not reloaded.
    if ((dirtyFlags & 0x6L) != 0) {
      com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatarImage, avatarUrlGet);
    }
    // 0x5 is anchorName plus the all bit; after invalidateAll the word is 0x4, which matches both
    // masks, so both views refresh.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, anchorNameGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): anchorName
      flag 1 (0x2L): avatarUrl
    flag mapping end*/
}
