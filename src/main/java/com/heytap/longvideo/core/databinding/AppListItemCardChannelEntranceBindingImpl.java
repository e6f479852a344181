/*
 * Concrete binding that shows one channel entrance item: an image loaded from the item's image and
 * gif URLs, a title, and a click command on the inner layout. It observes the view model's data
 * field, and both replacing the view model and changing the data value set a dirty bit and request
 * a rebind. executeBindings reads the current contents bean and refreshes the image and title on
 * any change. The click command is rebound only when the view model itself changes or everything
 * is invalidated.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter;
import com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.entity.ProgramPositionBean;
import com.heytap.longvideo.core.ui.detail.viewmodel.IconListItemViewModel;

public class AppListItemCardChannelEntranceBindingImpl extends AppListItemCardChannelEntranceBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts = null;

  /**
   * Null because every view here is found through its binding tag, with no id-only views to
   * collect.
   */
  @Nullable
  private static final SparseIntArray viewIdIndexes = null;

  /* Dirty flags: 0x1 viewModel.data, 0x2 viewModel, 0x4 invalidate all. */
  private long dirtyFlags = -1L;

  @NonNull
  private final LinearLayout containerLayout;

  @NonNull
  private final LinearLayout clickLayout;

  @NonNull
  private final SimpleDraweeView imageView;

  @NonNull
  private final TextView titleText;

  public AppListItemCardChannelEntranceBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 outer layout, 1 clickable layout, 2 image, 3 title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndexes));
  }

  private AppListItemCardChannelEntranceBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One local observable slot, index 0, for viewModel.data.
    super(bindingComponent, root, 1);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.clickLayout = (LinearLayout) bindings[1];
    this.clickLayout.setTag(null);
    this.imageView = (SimpleDraweeView) bindings[2];
    this.imageView.setTag(null);
    this.titleText = (TextView) bindings[3];
    this.titleText.setTag(null);
    setRootTag(root);
    // Overrides the initial -1 with the full-invalidation bit, so the first pass binds all views.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
      return onChangeViewModelData((ObservableField<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelData(
      ObservableField<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> object,
      int fieldId) {
    // ObservableField reports value changes with the all id; any other id is ignored and no rebind
    // happens.
    if (fieldId == BindingVariables.all) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable IconListItemViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelDataGifUrl = null;
    BindingCommand viewModelClickCommand = null;
    String viewModelDataTitle = null;
    String viewModelDataImgUrl = null;
    IconListItemViewModel viewModel = this.viewModel;
    ObservableField<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> viewModelData = null;
    ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean viewModelDataGet = null;

    // 0x7 matches any set bit; if viewModel, its data field or the bean is null, the URLs and
    // title stay null and are still pushed to the views, clearing them.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.data;
                }
        // Re-registers slot 0 on the current data field, moving the listener when the view model
        // is replaced and dropping it when viewModel is null.
        updateRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.data.get()
                    viewModelDataGet = viewModelData.get();
                }


                if (viewModelDataGet != null) {
                    // read viewModel.data.get().gifUrl
                    viewModelDataGifUrl = viewModelDataGet.getGifUrl();
                    // read viewModel.data.get().title
                    viewModelDataTitle = viewModelDataGet.getTitle();
                    // read viewModel.data.get().imgUrl
                    viewModelDataImgUrl = viewModelDataGet.getImgUrl();
                }
    }
    // 0x6 leaves out the data bit: after data.set alone the flags are 0x1, so image and title
    // refresh while the earlier click command stays bound.
    if ((dirtyFlags & 0x6L) != 0) {
        if (viewModel != null) {
            // read viewModel.clickCommand
            viewModelClickCommand = viewModel.clickCommand;
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ClickBindingAdapter.onClickCommand(this.clickLayout, viewModelClickCommand, false);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Both URLs go to the image adapter together, which decides how to use them.
      ImageBindingAdapter.setImageGif(this.imageView, viewModelDataImgUrl, viewModelDataGifUrl);
      this.titleText.setText(viewModelDataTitle);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the viewModel id is accepted; any other id returns false.
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((IconListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
