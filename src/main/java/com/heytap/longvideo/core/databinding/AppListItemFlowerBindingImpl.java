/*
 * Binds a TrailerItemViewModel to a ConstraintLayout row holding an icon, a duration text and a
 * title. The view model's data is an ObservableField holding a trailer entry, registered in local
 * slot 0, so replacing its value sets bit 0x1 and rebinds every view derived from the trailer.
 * Setting a new view model sets 0x2, which also refreshes the click command. The icon corner setup
 * runs only on full invalidation (0x4). executeBindings reads and clears the bits under a lock,
 * then applies each group of view updates whose mask matches.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.longvideo.core.BR;

public class AppListItemFlowerBindingImpl extends AppListItemFlowerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AppListItemFlowerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views: 0 is the root ConstraintLayout, 1 the icon, 2 the duration
        // text and 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppListItemFlowerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for viewModel.data.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in every mask tested in executeBindings, so this one bit forces
                // every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.TrailerItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.detail.viewmodel.TrailerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x1 bit is left alone, because 0x2 by itself already matches both the 0x7 and
            // the 0x6 masks, which re-read data and clickCommand.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.TrailersBean.Trailer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, meaning the field's value was replaced, marks the data dirty.
     */
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.TrailersBean.Trailer> ViewModelData, int fieldId) {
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
            // Clearing under the lock lets a change that arrives during binding set new bits and
            // request another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataTitle = null;
        java.lang.String viewModelDataHorizontalIcon = null;
        boolean viewModelDataIsSelected = false;
        int viewModelDataColor = 0;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelClickCommand = null;
        com.heytap.longvideo.core.ui.detail.viewmodel.TrailerItemViewModel viewModel = mViewModel;
        long viewModelDataDuration = 0;
        java.lang.String secondToTimeToViewModel = null;
        androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.TrailersBean.Trailer> viewModelData = null;
        com.heytap.longvideo.core.entity.TrailersBean.Trailer viewModelDataGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.data;
                }
                // Called even when viewModel is null, so setting the view model to null stops
                // listening to the previous data field.
                updateRegistration(0, viewModelData);

                if (viewModelData != null) {
                    viewModelDataGetValue = viewModelData.get();
                }

                // With no view model, no data field, or an empty field, the defaults stand: null
                // title and icon, not selected, color 0 and duration 0. secondToTime is still
                // called, with 0.
                if (viewModelDataGetValue != null) {
                    // read viewModel.data.title
                    viewModelDataTitle = viewModelDataGetValue.getTitle();
                    // read viewModel.data.horizontalIcon
                    viewModelDataHorizontalIcon = viewModelDataGetValue.getHorizontalIcon();
                    // read viewModel.data.isSelected
                    viewModelDataIsSelected = viewModelDataGetValue.isSelected;
                    // read viewModel.data.color
                    viewModelDataColor = viewModelDataGetValue.color;
                    // read viewModel.data.duration
                    viewModelDataDuration = viewModelDataGetValue.getDuration();
                }


                // read TimeUtils.secondToTime(viewModel.data.duration)
                secondToTimeToViewModel = com.heytap.longvideo.common.utils.TimeUtils.secondToTime(viewModelDataDuration);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The corner radius of 6 depends on no variable, so it is applied only on full
            // invalidation.
            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setCornerOut(this.icon, 6);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageGif(this.icon, viewModelDataHorizontalIcon, null);
            // The selected state drives both this adapter on the root and the title span below, so
            // both come from the same snapshot.
            com.heytap.longvideo.core.binding.BindingAdapters.setLottieThumbnailIsVisible(this.mboundView0, viewModelDataIsSelected);
            this.mboundView2.setText(secondToTimeToViewModel);
            // With no data the color is 0, which as an ARGB int is fully transparent.
            this.title.setTextColor(viewModelDataColor);
            com.heytap.longvideo.core.binding.BindingAdapters.setLottieThumbnailTextSpan(this.title, viewModelDataIsSelected, viewModelDataTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // This call is guarded by 0x6, so a new trailer value in data (0x1 only) leaves the
            // click command unchanged.
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.mboundView0, viewModelClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
