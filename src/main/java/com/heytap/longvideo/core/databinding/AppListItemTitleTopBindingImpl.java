/*
 * Writes a DetailTitleViewModel's item metadata into the title-top row: source icon, title,
 * supplier, a dotted meta line and a click handler. Setters and change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings later swaps the flags for zero under the lock
 * and updates only the views whose bits are set. Bit 0x1 marks a change notified by the observed
 * itemEntity field, 0x2 a new view model and 0x4 a full refresh.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.ui.detail.viewmodel.DetailTitleViewModel;

public class AppListItemTitleTopBindingImpl extends AppListItemTitleTopBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final Group mboundView5;

  /**
   * Starts with every bit set so hasPendingBindings is true at once; the constructor's
   * invalidateAll then replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public AppListItemTitleTopBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings gathers the seven views of the layout into an array that the private constructor
    // unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AppListItemTitleTopBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves a single observable slot, slot 0, used for viewModel.itemEntity; index 3 maps
    // to the icon, 2 to the meta text, 6 to the click view, 1 to the title and 4 to the supplier.
    super(bindingComponent, root, 1
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // The tags served only to locate views, so clearing them leaves each view's tag free for other
    // uses.
    this.sourceIconView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView5 = (Group) bindings[5];
    this.mboundView5.setTag(null);
    this.metaInfoText.setTag(null);
    this.clickView.setTag(null);
    this.titleText.setTag(null);
    this.supplierText.setTag(null);
    setRootTag(root);
    // Queues a first full pass so views are written even if no model is ever set; with a null
    // model every text is cleared and the supplier group is hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 alone already matches both the 0x6 and 0x7 masks
        // and so reaches every branch.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any leftover bit, including the initial -1, counts as pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for any id other than BR.viewModel so the caller learns the variable does not
   * belong to this layout.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.DetailTitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable DetailTitleViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 lies in both the 0x6 and 0x7 masks, so a new model refreshes the click command and
      // every metadata view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The cast relies on executeBindings registering slot 0 only with viewModel.itemEntity.
        return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailItemEntity>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelData(
      androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailItemEntity> ViewModelData,
      int fieldId) {
    switch (fieldId) {
      // Only a notification carrying BR._all marks 0x1. Any other id returns false and schedules
      // nothing.
      case BR._all: {
        synchronized(this) {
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
      // Copying and clearing inside one lock keeps any bit set by another thread after this point
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelDataMetadataArea = null;
    java.lang.Integer viewModelDataMetadataYear = null;
    java.lang.String viewModelDataMetadataTitle = null;
    java.lang.String viewModelDataMetadataSupplier = null;
    java.lang.Boolean viewModelDataMetadataSupplierIsEmpty = null;
    androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailItemEntity> viewModelData = null;
    com.heytap.longvideo.core.ui.detail.viewmodel.DetailTitleViewModel viewModel = mViewModel;
    int viewModelDataMetadataSupplierIsEmptyVieww8GoneViewGONEViewVISIBLE = 0;
    java.lang.String viewModelDataMetadataContentTypeName = null;
    java.lang.String viewModelDataMetadataYearToString = null;
    java.lang.String viewModelDataMetadataContentTypeNameViewModelDataMetadataAreaViewModelDataMetadataYearToString = null;
    com.heytap.longvideo.core.entity.DetailEpisodeBean.MetadataBean viewModelDataMetadata = null;
    com.heytap.longvideo.core.entity.DetailItemEntity viewModelDataJavaLangObjectNull = null;
    java.lang.String viewModelDataMetadataSourceIcon = null;
    com.heytap.longvideo.common.binding.command.BindingCommand viewModelIntroCommand = null;

    if ((dirtyFlags & 0x7L) != 0) {


        // The click command is read only for 0x2 or 0x4; on a bare itemEntity change (0x1) it
        // stays null, but the click adapter below is skipped too, so the earlier command remains
        // on the view.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.introCommand
                    viewModelIntroCommand = viewModel.introCommand;
                }
        }
        if (viewModel != null) {
            // read viewModel.itemEntity
            viewModelData = viewModel.itemEntity;
        }

        // Runs on every pass so the watch follows whatever ObservableField the current model
        // holds; a null model passes null and drops the watch on slot 0.
        updateRegistration(0, viewModelData);


        if (viewModelData != null) {
            // read viewModel.itemEntity.get()
            viewModelDataJavaLangObjectNull = viewModelData.get();
        }


        // Each link of the chain is null-checked, so a missing model, entity or metadata leaves
        // the derived values null instead of throwing.
        if (viewModelDataJavaLangObjectNull != null) {
            // read viewModel.itemEntity.metadata
            viewModelDataMetadata = viewModelDataJavaLangObjectNull.metadata;
        }


        if (viewModelDataMetadata != null) {
            // read viewModel.itemEntity.metadata.sourceIcon
            viewModelDataMetadataSourceIcon = viewModelDataMetadata.getSourceIcon();
            // read viewModel.itemEntity.metadata.supplier
            viewModelDataMetadataSupplier = viewModelDataMetadata.getSupplier();
            // read viewModel.itemEntity.metadata.contentTypeName
            viewModelDataMetadataContentTypeName = viewModelDataMetadata.getContentTypeName();
            // read viewModel.itemEntity.metadata.year
            viewModelDataMetadataYear = viewModelDataMetadata.getYear();
            // read viewModel.itemEntity.metadata.area
            viewModelDataMetadataArea = viewModelDataMetadata.getArea();
            // read viewModel.itemEntity.metadata.title
            viewModelDataMetadataTitle = viewModelDataMetadata.getTitle();
        }


        // read viewModel.itemEntity.metadata.supplier.isEmpty()
        viewModelDataMetadataSupplierIsEmpty = android.text.TextUtils.isEmpty(viewModelDataMetadataSupplier);
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelDataMetadataSupplierIsEmpty) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }




        // Year is turned into text only when present, so fillDot gets null rather than the string
        // null; a null or empty supplier makes the group mboundView5 GONE and otherwise VISIBLE.
        if (viewModelDataMetadataYear != null) {
            // read viewModel.itemEntity.metadata.year.toString()
            viewModelDataMetadataYearToString = viewModelDataMetadataYear.toString();
        }



        // read viewModel.itemEntity.metadata.supplier.isEmpty() ? View.GONE : View.VISIBLE
        viewModelDataMetadataSupplierIsEmptyVieww8GoneViewGONEViewVISIBLE = ((viewModelDataMetadataSupplierIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // read StringUtils.fillDot(viewModelDataMetadataContentTypeName,viewModelDataMetadataArea,viewModelDataMetadataYear.toString())
        viewModelDataMetadataContentTypeNameViewModelDataMetadataAreaViewModelDataMetadataYearToString = com.heytap.longvideo.common.utils.StringUtils.fillDot(viewModelDataMetadataContentTypeName, viewModelDataMetadataArea, viewModelDataMetadataYearToString);
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        // Runs only when the model itself may have changed (0x2 or 0x4), the only cases where
        // introCommand was read above.
        com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.clickView, viewModelIntroCommand, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Example: a supplier of "" makes TextUtils.isEmpty true, so mboundView5 goes GONE while
        // supplierText still receives the empty string.
        com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.sourceIconView, viewModelDataMetadataSourceIcon);
        this.mboundView5.setVisibility(viewModelDataMetadataSupplierIsEmptyVieww8GoneViewGONEViewVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.metaInfoText, viewModelDataMetadataContentTypeNameViewModelDataMetadataAreaViewModelDataMetadataYearToString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDataMetadataTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supplierText, viewModelDataMetadataSupplier);
    }
  }
}
