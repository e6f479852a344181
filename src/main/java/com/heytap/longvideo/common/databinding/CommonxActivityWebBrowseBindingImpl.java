/*
 * Keeps the title bar text in step with the view model's pageTitle. setViewModel sets dirty bit
 * 0x2, a change to the registered pageTitle field sets bit 0x1 through onFieldChange, and
 * invalidateAll sets 0x4. Each path schedules a rebind. executeBindings then takes and clears the
 * bits under the lock and pushes the current title to the title bar.
 */
package com.heytap.longvideo.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.longvideo.common.BR;
import com.heytap.longvideo.common.R;

public class CommonxActivityWebBrowseBindingImpl extends CommonxActivityWebBrowseBinding {

  @Nullable
  private static final IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    includedLayouts = null;
    // Maps view ids to slots in the bindings array: progress bar 2, content layout 3, web view 4.
    // Slots 0 and 1 have no entry here.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.pb_web_loading, 2);
    viewIdMap.put(R.id.wvContent, 3);
    viewIdMap.put(R.id.wvMain, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public CommonxActivityWebBrowseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots, indexes 0 through 4, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private CommonxActivityWebBrowseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the observed pageTitle, registered as field 0 in executeBindings.
    super(bindingComponent, root, 1
        , (com.heytap.longvideo.common.widget.CommonXTitleBar) bindings[1]
        , (com.heytap.longvideo.common.widget.FlashProgressBar) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.webkit.WebView) bindings[4]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleBar.setTag(null);
    setRootTag(root);
    // Forces a first executeBindings so the title bar receives the initial title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.viewModel == variableId) {
      setViewModel((com.heytap.longvideo.common.webbrowse.vm.WebBrowseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.heytap.longvideo.common.webbrowse.vm.WebBrowseViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelPageTitle, int fieldId) {
    // Only a whole-object change marks the title dirty. Other field ids return false and trigger
    // no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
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
    androidx.databinding.ObservableField<java.lang.String> viewModelPageTitle = null;
    java.lang.String viewModelPageTitleGet = null;
    com.heytap.longvideo.common.webbrowse.vm.WebBrowseViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x7L) != 0) {


      if ((dirtyFlags & 0x7L) != 0) {

          if (viewModel != null) {
              // read viewModel.pageTitle
              viewModelPageTitle = viewModel.pageTitle;
          }
          // Registers the current pageTitle as local field 0 so its later changes reach
          // onFieldChange. With a null model this passes null and drops any earlier registration.
          updateRegistration(0, viewModelPageTitle);


          if (viewModelPageTitle != null) {
              // read viewModel.pageTitle.get()
              viewModelPageTitleGet = viewModelPageTitle.get();
          }
      }
    }
    // Mask 0x7 covers all three bits. Example: after setViewModel with a null model, flags are
    // 0x2, the title read is skipped, and the title bar receives null with no click command.
    if ((dirtyFlags & 0x7L) != 0) {
        com.heytap.longvideo.common.binding.viewadapter.titlebar.TitleBarBindingAdapter.setCommonXBarTitle(this.titleBar, viewModelPageTitleGet, (com.heytap.longvideo.common.binding.command.BindingCommand) null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.pageTitle
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
