/*
 * Binds a second horizontal item card to a DetailItemViewModel. It differs from the 1n card in its
 * texts: it shows a dynamic-info line taken from getItemDynamicInfo(), and the recommendation text
 * is hidden when it is blank after trimming. setViewModel and the two observable callbacks record
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots those bits and reads only
 * the affected parts of the view model: the data entity, the tag image URL or the click command.
 * It re-registers viewModel.data and viewModel.tagImageUrl under ids 0 and 1 so that later set
 * calls return through onFieldChange, and then applies the values to the views.
 */
package com.heytap.longvideo.core.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter;
import com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel;

public class AarItemCardHorizontal2nBindingImpl extends AarItemCardHorizontal2nBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The tag image view at bindings index 2, kept here because the base class exposes no field
     * for it.
     */
    @NonNull
    private final com.heytap.longvideo.common.widget.WrapSimpleDraweeView mboundView2;
    /**
     * Bit 0x1 marks a data change, 0x2 a tagImageUrl change, 0x4 a new view model and 0x8 a full
     * invalidation. The constructor's invalidateAll replaces the -1 start value with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are no included layouts and no id-only views, so mapBindings fills the six slots
        // from the bound views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AarItemCardHorizontal2nBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AarItemCardHorizontal2nBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 1 is the cover image, 3 the title, 4 the recommendation text and 5 the
        // dynamic-info text. Slots 0 and 2 are held in this class.
        super(bindingComponent, root, 2
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                );
        this.coverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.heytap.longvideo.common.widget.WrapSimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.dynamicInfoText.setTag(null);
        this.recommendText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask executeBindings tests (0xf, 0xd, 0xe and 0xc), so it
                // forces a full rebind.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel variable is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((DetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in masks 0xd, 0xe and 0xc, so a new view model rereads the data, the tag
            // image and the click command.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateRegistration calls in executeBindings: 0 is viewModel.data and 1
        // is viewModel.tagImageUrl.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.SignContentEntity>) object, fieldId);
            case 1 :
                return onChangeViewModelTagImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.common.entity.SignContentEntity> ViewModelData, int fieldId) {
        // Acts only on whole-object changes, as ObservableField.set reports. It sets 0x1, which
        // reruns just the data block (mask 0xd).
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelTagImageUrl, int fieldId) {
        // Sets 0x2, which only mask 0xe matches, so a new tag URL refreshes mboundView2 without
        // touching the text views.
        if (fieldId == BindingVariables._all) {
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
            // Snapshot and clear under the lock, so changes that arrive mid-bind schedule another
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailItemViewModel viewModel = this.viewModel;
        SignContentEntity viewModelDataGet = null;
        int viewModelDataRecommendTextViewVISIBLEViewVISIBLEGONE = 0;
        java.lang.String viewModelDataGetGifUrl = null;
        BindingCommand viewModelItemCommand = null;
        java.lang.String viewModelDataGetImgUrl = null;
        java.lang.String viewModelDataGetRecommendInfo = null;
        java.lang.String viewModelDataGetTitle = null;
        java.lang.String viewModelTagImageUrlGet = null;
        ObservableField<java.lang.String> viewModelTagImageUrl = null;
        ObservableField<SignContentEntity> viewModelDataGet1 = null;
        java.lang.String viewModelDataGetItemDynamicInfo = null;
        java.lang.String viewModelDataGetRecommendInfoTrim = null;
        boolean viewModelDataGetRecommendInfoTrimEmpty = false;

        // 0xf is the union of all four bits; when nothing is dirty, the whole read phase is
        // skipped.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data
                        viewModelDataGet1 = viewModel.data;
                    }
                    // Passing null when the view model is missing drops any earlier registration
                    // for id 0.
                    updateRegistration(0, viewModelDataGet1);


                    if (viewModelDataGet1 != null) {
                        // read viewModel.data.get()
                        viewModelDataGet = viewModelDataGet1.get();
                    }


                        // With no entity, every string stays null. The null recommendInfo then
                        // trims to null, and TextUtils.isEmpty(null) is true, so the
                        // recommendation text is hidden.
                        if (viewModelDataGet != null) {
                            // read viewModel.data.get().gifUrl
                            viewModelDataGetGifUrl = viewModelDataGet.gifUrl;
                            // read viewModel.data.get().title
                            viewModelDataGetTitle = viewModelDataGet.title;
                            // read viewModel.data.get().recommendInfo
                            viewModelDataGetRecommendInfo = viewModelDataGet.recommendInfo;
                            // read viewModel.data.get().imgUrl
                            viewModelDataGetImgUrl = viewModelDataGet.imgUrl;
                            // read viewModel.data.get().getItemDynamicInfo()
                            viewModelDataGetItemDynamicInfo = viewModelDataGet.getItemDynamicInfo();
                        }
                    // read viewModel.data.get().recommendInfo.trim()
                    viewModelDataGetRecommendInfoTrim = (viewModelDataGetRecommendInfo) != null ? (viewModelDataGetRecommendInfo).trim() : null;
                    // read TextUtils.isEmpty(viewModel.data.get().recommendInfo.trim())
                    viewModelDataGetRecommendInfoTrimEmpty = TextUtils.isEmpty(viewModelDataGetRecommendInfoTrim);
                    if ((dirtyFlags & 0xdL) != 0) {
                        dirtyFlags |= viewModelDataGetRecommendInfoTrimEmpty ? 0x20L : 0x10L;
                    }
                    // the recommend text is hidden when it is blank
                    viewModelDataRecommendTextViewVISIBLEViewVISIBLEGONE = viewModelDataGetRecommendInfoTrimEmpty ? View.GONE : View.VISIBLE;
                }
            // Mask 0xe: a tagImageUrl change, a new view model or an invalidation rereads the tag
            // URL and re-registers slot 1.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagImageUrl
                        viewModelTagImageUrl = viewModel.tagImageUrl;
                    }
                    // Passing null when the view model is missing drops any earlier registration
                    // for id 1.
                    updateRegistration(1, viewModelTagImageUrl);


                    if (viewModelTagImageUrl != null) {
                        // read viewModel.tagImageUrl.get()
                        viewModelTagImageUrlGet = viewModelTagImageUrl.get();
                    }
            }
            // The click command depends only on the view-model reference, so mask 0xc leaves out
            // the observable bits 0x1 and 0x2.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemCommand
                        viewModelItemCommand = viewModel.itemCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Both the static image URL and the GIF URL are passed together to the adapter for
                // the cover.
                ImageBindingAdapter.setImageGif(this.coverImage, viewModelDataGetImgUrl, viewModelDataGetGifUrl);
                TextViewBindingAdapter.setText(this.dynamicInfoText, viewModelDataGetItemDynamicInfo);
                // The untrimmed recommendInfo is shown; only the visibility test uses the trimmed
                // copy. For example, "  New  " stays visible with its spaces, while "   " trims to
                // "" and is hidden.
                TextViewBindingAdapter.setText(this.recommendText, viewModelDataGetRecommendInfo);
                this.recommendText.setVisibility(viewModelDataRecommendTextViewVISIBLEViewVISIBLEGONE);
                TextViewBindingAdapter.setText(this.titleText, viewModelDataGetTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // The command is attached to the root ConstraintLayout, so a tap anywhere on the
                // card reaches itemCommand.
                ClickBindingAdapter.onClickCommand(this.mboundView0, viewModelItemCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // A missing view model or field hands the adapter a null URL for the tag image.
                ImageBindingAdapter.setImageUri(this.mboundView2, viewModelTagImageUrlGet);
        }
    }
}
