/*
 * Binds one list-item row's poster, title, dynamic-info and recommendation texts, tag icon and
 * click handler to a ContentItemViewModel. Setting the view model, or a change in its content or
 * tagIconUrl observables, sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * copies and clears those bits and updates only the views whose masks match. Besides setting text,
 * it shows recommendText only when recommendInfo still has characters after trimming.
 */
package com.heytap.longvideo.core.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter;
import com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter;
import com.heytap.longvideo.common.widget.WrapSimpleDraweeView;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.entity.ProgramPositionBean;
import com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel;

public class AppListItemSingleVBindingImpl extends AppListItemSingleVBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root layout at index 0; it gets selectContentCommand as its click handler.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Index 2; shows the image at viewModel.tagIconUrl.
     */
    @NonNull
    private final WrapSimpleDraweeView mboundView2;

    public AppListItemSingleVBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the six tagged views (indices 0 to 5) under root into an array for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppListItemSingleVBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches ids 0 (content) and 1 (tagIconUrl). Indices 1, 5, 4 and 3
        // become posterImage, dynamicInfoText, recommendText and titleText, in the parent
        // constructor's order.
        super(bindingComponent, root, 2
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.dynamicInfoText.setTag(null);
        this.posterImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (WrapSimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.recommendText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs after all view fields are set, so the first pass can write to every one of them.
        invalidateAll();
    }

    /**
     * Setting only 0x8 still rebinds everything, because 0x8 is in the masks 0xd, 0xe and 0xc.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true from any change until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel id; other ids return false without effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x4 appears in every mask, so a new or null view model refreshes all views. With null, the
     * texts and images get null and recommendText becomes GONE.
     */
    @Override
    public void setViewModel(@Nullable ContentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * Local ids match the updateRegistration calls in executeBindings: 0 for content, 1 for
     * tagIconUrl.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((ObservableField<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean>) object, fieldId);
            case 1 :
                return onChangeViewModelTagImageUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BindingVariables._all) marks 0x1. Any other field id returns
     * false, so no rebind is requested.
     */
    private boolean onChangeViewModelData(ObservableField<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> ViewModelData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same rule applies to tagIconUrl, marking 0x2.
     */
    private boolean onChangeViewModelTagImageUrl(ObservableField<String> ViewModelTagImageUrl, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a tagIconUrl change gives flags 0x2. Here 0x2 & 0xe is non-zero, so only the tag
     * image is set again; 0x2 & 0xd and 0x2 & 0xc are zero, so the content views and the click
     * handler keep their values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets changes made during this pass set new bits and trigger
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTagImageUrl = null;
        String viewModelDataImgUrl = null;
        ContentItemViewModel viewModel = mViewModel;
        ObservableField<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> viewModelData = null;
        ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean viewModelDataGet = null;
        ObservableField<String> viewModelTagImageUrl1 = null;
        String viewModelDataTitle = null;
        BindingCommand viewModelSelectContentCommand = null;
        int viewModelDataRecommendInfoViewRecommendTextAndroidViewViewGONEViewRecommendTextAndroidViewViewVISIBLE = 0;
        boolean viewRecommendTextStringIsEmptyViewModelDataRecommendInfoTrimViewRecommendTextTextBoolean = false;
        String viewModelDataItemDynamicInfo = null;
        String viewModelDataRecommendInfo = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // Runs on a content change, a new view model or a full invalidate (0x1, 0x4, 0x8).
                if ((dirtyFlags & 0xdL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.content
                                    viewModelData = viewModel.content;
                                }
                                // Moves the local field 0 listener to the current content
                                // observable, or removes it when that is null.
                                updateRegistration(0, viewModelData);


                                if (viewModelData != null) {
                                    // read viewModel.content.get()
                                    viewModelDataGet = viewModelData.get();
                                }


                                // When the content or its value is null, these strings stay null,
                                // and the recommendation check below sees null.
                                if (viewModelDataGet != null) {
                                    // read viewModel.content.get().itemDynamicInfo
                                    viewModelDataItemDynamicInfo = viewModelDataGet.getItemDynamicInfo();
                                    // read viewModel.content.get().title
                                    viewModelDataTitle = viewModelDataGet.getTitle();
                                    // read viewModel.content.get().recommendInfo
                                    viewModelDataRecommendInfo = viewModelDataGet.getRecommendInfo();
                                    // read viewModel.content.get().imgUrl
                                    viewModelDataImgUrl = viewModelDataGet.getImgUrl();
                                }

                                // read !TextUtils.isEmpty(viewModel.content.get().recommendInfo.trim())
                                viewRecommendTextStringIsEmptyViewModelDataRecommendInfoTrimViewRecommendTextTextBoolean = !TextUtils.isEmpty(viewModelDataRecommendInfo != null ? viewModelDataRecommendInfo.trim() : null);

                                // The outcome is recorded in the local copy only, as 0x10 for
                                // non-empty and 0x20 for empty, matching the flag mapping.
                                // Example: "  " trims to an empty string, giving 0x20 and GONE; "
                                // Hot " gives 0x10 and VISIBLE. A null value skips trim, and
                                // TextUtils.isEmpty(null) is true, giving GONE.
                                if((dirtyFlags & 0xdL) != 0) {
                                    if(viewRecommendTextStringIsEmptyViewModelDataRecommendInfoTrimViewRecommendTextTextBoolean) {
                                            dirtyFlags |= 0x10L;
                                    }
                                    else {
                                            dirtyFlags |= 0x20L;
                                    }
                                }


                                // read (!TextUtils.isEmpty(viewModel.content.get().recommendInfo.trim())) ? View.VISIBLE : View.GONE
                                viewModelDataRecommendInfoViewRecommendTextAndroidViewViewGONEViewRecommendTextAndroidViewViewVISIBLE = ((viewRecommendTextStringIsEmptyViewModelDataRecommendInfoTrimViewRecommendTextTextBoolean) ? (View.VISIBLE) : (View.GONE));
                }


                    // Tag icon values are re-read on 0x2, 0x4 or 0x8.
                    if ((dirtyFlags & 0xeL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.tagIconUrl
                                    viewModelTagImageUrl1 = viewModel.tagIconUrl;
                                }
                                // Keeps local field 1 listening to the current tagIconUrl
                                // observable.
                                updateRegistration(1, viewModelTagImageUrl1);


                                if (viewModelTagImageUrl1 != null) {
                                    // read viewModel.tagIconUrl.get()
                                    viewModelTagImageUrl = viewModelTagImageUrl1.get();
                                }
                    }

                    // selectContentCommand is a plain field, so only 0x4 or 0x8 re-reads it.
                    if ((dirtyFlags & 0xcL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.selectContentCommand
                                    viewModelSelectContentCommand = viewModel.selectContentCommand;
                                }
                    }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageBindingAdapter.setImageUri(this.posterImage, viewModelDataImgUrl);
            TextViewBindingAdapter.setText(this.dynamicInfoText, viewModelDataItemDynamicInfo);
            TextViewBindingAdapter.setText(this.recommendText, viewModelDataRecommendInfo);
            // Visibility is set together with the text, so a row reused for content without
            // recommendInfo hides the stale view.
            this.recommendText.setVisibility(viewModelDataRecommendInfoViewRecommendTextAndroidViewViewGONEViewRecommendTextAndroidViewViewVISIBLE);
            TextViewBindingAdapter.setText(this.titleText, viewModelDataTitle);
        }
        // A null command, as from a null view model, is still handed to the click adapter.
        if ((dirtyFlags & 0xcL) != 0) {

            ClickBindingAdapter.onClickCommand(this.mboundView0, viewModelSelectContentCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ImageBindingAdapter.setImageUri(this.mboundView2, viewModelTagImageUrl);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.tagIconUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): recommendInfo not empty
        flag 5 (0x20L): recommendInfo empty
    flag mapping end*/
}
