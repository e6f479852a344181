/*
 * Fills a relation card from a RelationInfo: category text, title, cover image, and an info line
 * built from sub-category, area and year. setRelationInfo sets dirty bit 0x1 and invalidateAll
 * sets bit 0x2. executeBindings snapshots and clears these bits under the lock; when either is
 * set, it reads the six getters and writes four views. The installProgress view is only captured
 * and is never written here.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.yoli.plugin.maintab.BR;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo;

public class MainTabLongVideoRelationBindingImpl extends MainTabLongVideoRelationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 5 comes from the go_long_button id and is cast to BrowserInstallLoadProgress for
    // installProgress, so that view in the layout must be of that type.
    sViewsWithIds.put(R.id.go_long_button, 5);
  }

  public MainTabLongVideoRelationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: five tagged views with expressions plus the id-only slot 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private MainTabLongVideoRelationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // installProgress gets no setTag(null) below, because it was found by its id rather than by a
    // tag.
    super(bindingComponent, root, 0, (TextView) bindings[3], (BrowserInstallLoadProgress) bindings[5], (SimpleDraweeView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[4]);
    this.categoryText.setTag(null);
    this.coverImage.setTag(null);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.infoText.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first pass writes all four views even while relationInfo is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.relationInfo is accepted; other ids return false without storing anything.
    if (BR.relationInfo == variableId) {
      setRelationInfo((RelationInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRelationInfo(@Nullable RelationInfo relationInfo) {
    this.mRelationInfo = relationInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.relationInfo);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so a setter called mid-pass triggers another pass
      // instead of being lost.
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // relationInfo
    RelationInfo relationInfo = mRelationInfo;
    // relationInfo.category
    java.lang.String relationInfoCategory = null;
    // relationInfo.title
    java.lang.String relationInfoTitle = null;
    // relationInfo.area
    java.lang.String relationInfoArea = null;
    // relationInfo.subCategory
    java.lang.String infoText = null;
    // relationInfo.images
    java.lang.String relationInfoImages = null;
    // relationInfo.year
    java.lang.String relationInfoYear = null;

    if ((dirtyFlags & 0x3L) != 0) {





      // A null relationInfo leaves all six strings null, so the views receive null text and
      // loadImage receives a null URL.
      if (relationInfo != null) {
        // read relationInfo.category
        relationInfoCategory = relationInfo.getCategory();
        // read relationInfo.title
        relationInfoTitle = relationInfo.getTitle();
        // read relationInfo.area
        relationInfoArea = relationInfo.getArea();
        // read relationInfo.subCategory
        infoText = relationInfo.getSubCategory();
        // read relationInfo.images
        relationInfoImages = relationInfo.getImages();
        // read relationInfo.year
        relationInfoYear = relationInfo.getYear();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.categoryText, relationInfoCategory);
      BindingAdapters.loadImage(this.coverImage, relationInfoImages);
      TextViewBindingAdapter.setText(this.titleText, relationInfoTitle);
      // setLongVideoOtherText receives sub-category, area and year separately and fills infoText
      // from them.
      BindingAdapters.setLongVideoOtherText(this.infoText, infoText, relationInfoArea, relationInfoYear);
    }
  }

  /**
   * No observable fields are tracked, so a field change never causes a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
