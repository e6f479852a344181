/*
 * Binds a ContentItemViewModel to the app_list_item_single_h row, which has a poster, a tag icon,
 * title, subtitle and dynamic-info texts, and a click command on the root. A new view model or a
 * change to its content or tagIconUrl field ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes the bits under the lock and rewrites only the views they cover. The
 * subtitle's visibility follows whether recommendInfo is blank after trimming.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AppListItemSingleHBindingImpl extends AppListItemSingleHBinding  {

    /**
     * No included layouts and no plain-id views, so mapBindings locates views only by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.heytap.longvideo.common.widget.WrapSimpleDraweeView tagImageView;

    public AppListItemSingleHBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 6 tagged views, indexed 0 to 5, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppListItemSingleHBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for content and 1 for tagIconUrl. Indexes 1, 5, 4 and 3 fill
        // imageView, recommendInfoText, subtitleText and titleText.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Removing each binding tag frees the view's tag for other code.
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagImageView = (com.heytap.longvideo.common.widget.WrapSimpleDraweeView) bindings[2];
        this.tagImageView.setTag(null);
        this.recommendInfoText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which every mask below includes, so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit means executeBindings still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; any other id returns false.
        if (com.heytap.longvideo.core.BindingVariables.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xe and 0xc, so swapping the view model rereads content,
            // icon and command and re-registers both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.heytap.longvideo.core.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings; unknown slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean>) object, fieldId);
            case 1 :
                return onChangeViewModelTagImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> ViewModelData, int fieldId) {
        // A whole-field change (_all) marks bit 0x1 and returns true so a rebind is scheduled;
        // other property ids are ignored.
        if (fieldId == com.heytap.longvideo.core.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelTagImageUrl, int fieldId) {
        // Bit 0x2 is in mask 0xe only, so just the tag icon reloads.
        if (fieldId == com.heytap.longvideo.core.BindingVariables._all) {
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
        // Copy then clear under the lock, so changes made during the pass set new bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTagImageUrlGet = null;
        java.lang.String viewModelDataGetRecommendInfo = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelSelectContentCommand = null;
        java.lang.String viewModelDataGetTitle = null;
        java.lang.String viewModelDataGetImgUrl = null;
        int viewModelDataGetRecommendInfoTrimIsEmptyViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDataGetItemDynamicInfo = null;
        androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> viewModelData = null;
        com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean viewModelDataGet = null;
        com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagImageUrl = null;
        boolean viewModelDataGetRecommendInfoTrimIsEmpty = false;
        java.lang.String viewModelDataGetRecommendInfoTrim = null;

        // Mask 0xd drives the poster, texts and subtitle visibility; 0xe drives the tag icon; 0xc
        // drives the click command.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelData = viewModel.content;
                    }
                    // Follows the current content field; a null field leaves slot 0 without a
                    // listener.
                    updateRegistration(0, viewModelData);


                    if (viewModelData != null) {
                        // read viewModel.content.get()
                        viewModelDataGet = viewModelData.get();
                    }


                    if (viewModelDataGet != null) {
                        // read viewModel.content.get().title
                        viewModelDataGetTitle = viewModelDataGet.getTitle();
                        // read viewModel.content.get().recommendInfo
                        viewModelDataGetRecommendInfo = viewModelDataGet.getRecommendInfo();
                        // read viewModel.content.get().imgUrl
                        viewModelDataGetImgUrl = viewModelDataGet.getImgUrl();
                        // read viewModel.content.get().itemDynamicInfo
                        viewModelDataGetItemDynamicInfo = viewModelDataGet.getItemDynamicInfo();
                    }

                    // read (viewModel.content.get().recommendInfo.trim())
                    viewModelDataGetRecommendInfoTrim = ((viewModelDataGetRecommendInfo) != null) ? (viewModelDataGetRecommendInfo.trim()) : null;


                    // read TextUtils.isEmpty(viewModel.content.get().recommendInfo.trim())
                    viewModelDataGetRecommendInfoTrimIsEmpty = android.text.TextUtils.isEmpty(viewModelDataGetRecommendInfoTrim);
                    // Example: recommendInfo "  " trims to "" and null stays null;
                    // TextUtils.isEmpty is true for both, so the subtitle is GONE, while "Hot
                    // pick" leaves it VISIBLE. Bits 0x10 and 0x20 change only this local copy and
                    // match the two last flag-mapping entries.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelDataGetRecommendInfoTrimIsEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read TextUtils.isEmpty(viewModel.content.get().recommendInfo.trim()) ? View.GONE : View.VISIBLE
                    viewModelDataGetRecommendInfoTrimIsEmptyViewVISIBLEViewGONE = ((viewModelDataGetRecommendInfoTrimIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.tagIconUrl
                            viewModelTagImageUrl = viewModel.tagIconUrl;
                        }
                        // Slot 1 follows tagIconUrl so a new URL marks bit 0x2.
                        updateRegistration(1, viewModelTagImageUrl);


                        if (viewModelTagImageUrl != null) {
                            // read viewModel.tagIconUrl.get()
                            viewModelTagImageUrlGet = viewModelTagImageUrl.get();
                        }
                }
                // Read only when the view model itself changed or all is invalid.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectContentCommand
                            viewModelSelectContentCommand = viewModel.selectContentCommand;
                        }
                }
        }
        // recommendInfoText shows itemDynamicInfo, and subtitleText shows recommendInfo.
        if ((dirtyFlags & 0xdL) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.imageView, viewModelDataGetImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recommendInfoText, viewModelDataGetItemDynamicInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelDataGetRecommendInfo);
            // The text keeps recommendInfo untrimmed; only the visibility test uses the trimmed
            // value.
            this.subtitleText.setVisibility(viewModelDataGetRecommendInfoTrimIsEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDataGetTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model hands a null command to the adapter.
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.rootLayout, viewModelSelectContentCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Reloaded on a tagIconUrl change, a new view model or a full refresh; with no view
            // model the URL is null.
            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.tagImageView, viewModelTagImageUrlGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.tagIconUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): TextUtils.isEmpty(viewModel.content.get().recommendInfo.trim()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): TextUtils.isEmpty(viewModel.content.get().recommendInfo.trim()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
