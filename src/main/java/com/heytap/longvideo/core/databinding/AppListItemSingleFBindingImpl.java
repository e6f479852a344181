/*
 * Binds one ContentItemViewModel to a list-item layout with a poster image, a tag icon, three text
 * views and a click handler on the root. setViewModel and changes to the two observed fields,
 * content and tagIconUrl, each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and rewrites only the views whose inputs
 * changed. The constructor ends with invalidateAll so that the first pass writes every view.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AppListItemSingleFBindingImpl extends AppListItemSingleFBinding  {

    /**
     * With no included layouts and no plain-id views, mapBindings finds every view only through
     * its data binding tag.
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

    public AppListItemSingleFBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of tagged views. mapBindings returns them at indexes 0 to 5, and the
        // private constructor below casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AppListItemSingleFBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields, matching registration slots 0 (content) and 1
        // (tagIconUrl) in executeBindings. Indexes 1, 5, 4 and 3 become the base class's image and
        // text fields, in its parameter order.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the marker tag data binding used to locate each view, which frees the view's tag
        // for other code.
        this.draweeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagImageView = (com.heytap.longvideo.common.widget.WrapSimpleDraweeView) bindings[2];
        this.tagImageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        // Links the root view back to this binding, so a later lookup on the same view finds this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in masks 0xd, 0xe and 0xc, so the next pass writes every view.
                // Assigning instead of OR-ing also replaces the all-ones start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit from invalidateAll, setViewModel or a field change has not yet been
        // consumed by executeBindings.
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
        // Only the viewModel id is accepted. Any other id changes nothing and returns false,
        // telling the caller this layout has no such variable.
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
            // Bit 0x4 appears in all three masks. A new view model therefore refreshes images,
            // texts and the click command, and moves both field registrations to the new instance.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.heytap.longvideo.core.BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean>) object, fieldId);
            case 1 :
                return onChangeViewModelTagImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> ViewModelData, int fieldId) {
        // Only a whole-field change (_all) marks bit 0x1 and returns true, which lets the
        // framework schedule a rebind. Any other property id returns false and schedules nothing.
        if (fieldId == com.heytap.longvideo.core.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagImageUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelTagImageUrl, int fieldId) {
        // Same rule as for content, but bit 0x2 is in mask 0xe only, so only the tag icon is
        // reloaded.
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
        // Reading and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitleAppenDot = null;
        java.lang.String viewModelContentItemTitle = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelSelectContentCommand = null;
        java.lang.String viewModelTagImageUrlGet = null;
        com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel viewModel = this.mViewModel;
        java.lang.String viewModelContentImgUrl = null;
        androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> viewModelData = null;
        java.lang.String viewModelContentProgramInfo = null;
        java.lang.String viewModelContentTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTagImageUrl = null;
        com.heytap.longvideo.core.entity.ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean viewModelDataGet = null;

        // 0xf covers bits 0 to 3. Mask 0xd (content, viewModel or full refresh) drives the poster
        // and texts, 0xe drives the tag icon, and 0xc drives the click command.
        if ((dirtyFlags & 0xfL) != 0) {


                // Example: programInfo "Drama" gives the subtitle " · Drama", while a null
                // programInfo gives "" rather than " · null".
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelData = viewModel.content;
                    }
                    // Ties slot 0 to the current content field so its changes come back through
                    // onFieldChange; a null field leaves the slot without a listener.
                    updateRegistration(0, viewModelData);


                    if (viewModelData != null) {
                        // read viewModel.content.get()
                        viewModelDataGet = viewModelData.get();
                    }


                    // With no view model or no content, every value stays null and the views below
                    // get null text (the subtitle gets empty text) and a null image.
                    if (viewModelDataGet != null) {
                        // read viewModel.content.get().programInfo
                        viewModelContentProgramInfo = viewModelDataGet.getProgramInfo();
                        // read viewModel.content.get().title
                        viewModelContentTitle = viewModelDataGet.getTitle();
                        // read viewModel.content.get().recommendInfo
                        viewModelContentItemTitle = viewModelDataGet.getRecommendInfo();
                        // read viewModel.content.get().imgUrl
                        viewModelContentImgUrl = viewModelDataGet.getImgUrl();
                    }


                    // read (" · " + viewModel.content.get().programInfo)
                    viewModelSubtitleAppenDot = viewModelContentProgramInfo == null ? "" : (" · " + viewModelContentProgramInfo);
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.tagIconUrl
                            viewModelTagImageUrl = viewModel.tagIconUrl;
                        }
                        // Slot 1 follows tagIconUrl, so setting a new icon URL marks bit 0x2.
                        updateRegistration(1, viewModelTagImageUrl);


                        if (viewModelTagImageUrl != null) {
                            // read viewModel.tagIconUrl.get()
                            viewModelTagImageUrlGet = viewModelTagImageUrl.get();
                        }
                }
                // The command is read only when the view model itself changed or everything is
                // invalid; content and tag bits alone do not touch it.
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selectContentCommand
                            viewModelSelectContentCommand = viewModel.selectContentCommand;
                        }
                }
        }
        // Per the reads above, durationText shows the title and titleText shows recommendInfo.
        if ((dirtyFlags & 0xdL) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageUri(this.draweeImage, viewModelContentImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleAppenDot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelContentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelContentItemTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.rootLayout, viewModelSelectContentCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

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
    flag mapping end*/
}
