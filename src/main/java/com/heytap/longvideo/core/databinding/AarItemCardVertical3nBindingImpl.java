/*
 * Keeps the vertical card's views in step with a DetailItemViewModel. setViewModel and the two
 * observable-field callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later snapshots and clears those bits under the object's lock, reads the view model and
 * registers observers on its data and tagImageUrl fields. It then pushes values only to the views
 * whose bits are set. The constructor runs invalidateAll so the first pass covers every view.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BR;

public class AarItemCardVertical3nBindingImpl extends AarItemCardVertical3nBinding {

    /**
     * Both tables are null, so mapBindings finds every bound view through its binding tag: there
     * are no included layouts and no views looked up by ID.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Tag image view; it has no public field and is set only from viewModel.tagImageUrl.
     */
    @NonNull
    private final com.heytap.longvideo.common.widget.WrapSimpleDraweeView mboundView2;

    public AarItemCardVertical3nBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per tagged view: 0 is the root ConstraintLayout, 1 the card image, 2 the
        // tag image, 3 the title, 4 the recommend text and 5 the dynamic info text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AarItemCardVertical3nBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding registers: local id 0 for
        // viewModel.data and 1 for viewModel.tagImageUrl, matching onFieldChange.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears each tag once mapBindings has used it to locate the view, leaving the tag free
        // for other use.
        this.cardImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.heytap.longvideo.common.widget.WrapSimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.dynamicInfoText.setTag(null);
        this.recommendText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every group dirty; with no view model set yet, it writes
        // null texts, null image URLs and a null click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. 0x8 lies inside every mask in
                // executeBindings (0xd, 0xe, 0xc), so this one bit forces every view group to
                // rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false so the caller knows the
        // variable is not part of this layout, and a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in all three masks, so a new view model rebinds text, images and click
            // handler and re-registers both field observers.
            mDirtyFlags |= 0x4L;
        }
        // Reports the change to callbacks added on this binding for the viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local ids match the updateRegistration calls in executeBindings: 0 for data, 1 for
            // tagImageUrl.
            case 0 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.SignContentEntity>) object, fieldId);
            case 1 :
                return onChangeViewModelTagImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.SignContentEntity> ViewModelData, int fieldId) {
        // ObservableField.set reports its change as BR._all, so a whole-value change marks bit
        // 0x1; returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelTagImageUrl, int fieldId) {
        // Same rule for tagImageUrl, marking bit 0x2.
        if (fieldId == BR._all) {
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
        // Snapshots and clears under the lock. A change that arrives while views are being set
        // adds fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTagImageUrlGet = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelClickCommand = null;
        int recommendInfoViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDataDynamicInfo = null;
        java.lang.String viewModelDataTitle = null;
        java.lang.String viewModelDataRecommendInfo = null;
        java.lang.String viewModelDataImgUrl = null;
        com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelDataGifUrl = null;
        androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.SignContentEntity> viewModelData = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagImageUrl = null;
        com.heytap.longvideo.common.entity.SignContentEntity viewModelDataGet = null;

        // Example: a change to data alone gives 0x1. That passes 0xd but fails 0xe and 0xc, so the
        // tag image and click handler keep their last values.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.data
                            viewModelData = viewModel.data;
                        }
                        // Runs even when viewModel is null: registering null drops the observer on
                        // the previous data field, and a different field replaces it.
                        updateRegistration(0, viewModelData);

                        if (viewModelData != null) {
                            viewModelDataGet = viewModelData.get();
                        }

                        // A null view model, field or entity leaves every string null, which
                        // clears the texts and passes null URLs to the image adapter.
                        if (viewModelDataGet != null) {
                            // read viewModel.data.gifUrl
                            viewModelDataGifUrl = viewModelDataGet.gifUrl;
                            // read viewModel.data.title
                            viewModelDataTitle = viewModelDataGet.title;
                            // read viewModel.data.recommendInfo
                            viewModelDataRecommendInfo = viewModelDataGet.recommendInfo;
                            // read viewModel.data.imgUrl
                            viewModelDataImgUrl = viewModelDataGet.imgUrl;
                            // read viewModel.data.itemDynamicInfo
                            viewModelDataDynamicInfo = viewModelDataGet.getItemDynamicInfo();
                        }


                // read TextUtils.isEmpty(viewModel.data.recommendInfo.trim())
                boolean recommendInfoEmpty = android.text.TextUtils.isEmpty(viewModelDataRecommendInfo != null ? viewModelDataRecommendInfo.trim() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(recommendInfoEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Recommend text is hidden when recommendInfo is null, empty or only whitespace.
                // For example, "  " trims to "" and gives GONE, while " new " gives VISIBLE.
                recommendInfoViewVISIBLEViewGONE = recommendInfoEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Entered when tagImageUrl changed (0x2), the view model was replaced (0x4) or
            // invalidateAll ran (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tagImageUrl
                    viewModelTagImageUrl = viewModel.tagImageUrl;
                }
                updateRegistration(1, viewModelTagImageUrl);

                if (viewModelTagImageUrl != null) {
                    viewModelTagImageUrlGet = viewModelTagImageUrl.get();
                }
            }
            // clickCommand is a plain field and is not observed, so a changed command is picked up
            // only through a new view model or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.clickCommand
                viewModelClickCommand = viewModel.clickCommand;
            }
        }
        // The five data-driven updates share mask 0xd, so they always apply values read from one
        // snapshot of viewModel.data.
        if ((dirtyFlags & 0xdL) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageGif(this.cardImage, viewModelDataImgUrl, viewModelDataGifUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dynamicInfoText, viewModelDataDynamicInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendText, viewModelDataRecommendInfo);
            this.recommendText.setVisibility(recommendInfoViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDataTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The command is attached to the root layout, so it is bound to the whole card rather
            // than to one child view.
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.mboundView0, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null URL is passed through when the view model, its field or the field's value is
            // null.
            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.mboundView2, viewModelTagImageUrlGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): viewModel.tagImageUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.data.recommendInfo not empty
        flag 5 (0x20L): viewModel.data.recommendInfo empty
    flag mapping end*/
}
