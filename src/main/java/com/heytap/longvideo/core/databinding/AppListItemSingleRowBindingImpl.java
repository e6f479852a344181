/*
 * Keeps a single-row list item's views in step with a ContentItemViewModel. Setting the view
 * model, or a change reported by its content or tagIconUrl observables, sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings later copies and clears those bits, reads only the values
 * whose bits are set, and writes them into the poster image, the three text views, the tag icon
 * and the root view's click handler. The constructor maps the tagged views first and then calls
 * invalidateAll, so the first pass fills every view. Reads and writes of mDirtyFlags happen under
 * the instance lock, while the view updates work on a local copy.
 */
package com.heytap.longvideo.core.databinding;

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
import com.heytap.longvideo.common.utils.StringUtils;
import com.heytap.longvideo.common.widget.WrapSimpleDraweeView;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.entity.ProgramPositionBean;
import com.heytap.longvideo.core.ui.detail.viewmodel.ContentItemViewModel;

public class AppListItemSingleRowBindingImpl extends AppListItemSingleRowBinding  {

    /**
     * Null, so no included layouts are resolved while mapping this row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is looked up by id alone; every view comes from the tag-indexed bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Root layout at binding index 0; it receives the view model's selectContentCommand as its
     * click handler.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Image at binding index 2 that shows the URL held by viewModel.tagIconUrl.
     */
    @NonNull
    private final WrapSimpleDraweeView mboundView2;
    /**
     * Binding index 4; shows the content's recommendInfo.
     */
    @NonNull
    private final TextView recommendText;
    /**
     * Binding index 6; shows the content's itemDynamicInfo.
     */
    @NonNull
    private final TextView dynamicInfoText;

    /**
     * Collects the seven tagged views under root (indices 0 to 6) into an array and passes it to
     * the private constructor.
     */
    public AppListItemSingleRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppListItemSingleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding watches: local field id 0 for
        // viewModel.content and id 1 for viewModel.tagIconUrl. The views at indices 1, 3 and 5 go
        // to the parent's view fields.
        super(bindingComponent, root, 2
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Tags are cleared once the views are mapped, so the layout's binding tags no longer sit
        // on the views.
        this.firstText.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (WrapSimpleDraweeView) bindings[2];
        this.mboundView2.setTag(null);
        this.recommendText = (TextView) bindings[4];
        this.recommendText.setTag(null);
        this.dynamicInfoText = (TextView) bindings[6];
        this.dynamicInfoText.setTag(null);
        this.secondText.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Must come last, after every view field is assigned, because it schedules the first pass
        // that writes to all of them.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8 alone. Because 0x8 lies in each of the masks 0xd, 0xe and
     * 0xc, the next pass still rebinds every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between a change and the executeBindings pass that
     * clears the flags.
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
     * Only the viewModel variable id is accepted; any other id returns false and changes nothing.
     * A value of the wrong type fails at the cast.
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
     * Bit 0x4 is in all three masks, so replacing the view model, even with null, rebinds the
     * content views, the tag icon and the click handler. With null, every read stays null and the
     * views are given null.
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
     * Dispatches on the local id under which executeBindings registered the observable. An unknown
     * id returns false, so no rebind is requested.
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
     * Only a change reported for the whole value (BindingVariables._all, which ObservableField.set
     * sends) marks bit 0x1. Other field ids return false and leave the views as they are.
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
     * Follows the same rule for tagIconUrl but marks bit 0x2, which only the tag-icon block reads.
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
     * Applies the pending changes in three groups: the content views (mask 0xd), the click handler
     * (0xc) and the tag icon (0xe). Example: a content change alone gives flags 0x1. Here 0x1 &
     * 0xd is non-zero, while 0x1 & 0xe and 0x1 & 0xc are zero, so only the image and the texts are
     * set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDataImgUrl = null;
        String viewModelDataRecommendInfo = null;
        String viewModelDataTitle = null;
        String viewModelTagImageUrlGet = null;
        String viewModelDataItemDynamicInfo = null;
        ContentItemViewModel viewModel = mViewModel;
        ObservableField<ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean> viewModelData = null;
        ProgramPositionBean.ElementsBean.SignGroupsBean.ContentsBean viewModelDataGet = null;
        ObservableField<String> viewModelTagImageUrl = null;
        BindingCommand viewModelSelectContentCommand = null;
        String viewModelDataItemYear = null;
        String viewModelDataItemArea = null;
        String viewModelDataItemContentTypeName = null;
        String viewModelDataTitleItemDynamicInfoViewModelDataItemAreaViewModelDataItemYear = null;

        // 0xf covers bits 0 to 3, so this outer test passes for any pending change.
        if ((dirtyFlags & 0xfL) != 0) {


                // Content is re-read on a content change, a new view model or a full invalidate
                // (0x1, 0x4 or 0x8).
                if ((dirtyFlags & 0xdL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.content
                                    viewModelData = viewModel.content;
                                }
                                // Registers local field 0 on the current content observable, or
                                // drops the registration when it is null, so later changes to it
                                // come back through onFieldChange.
                                updateRegistration(0, viewModelData);


                                if (viewModelData != null) {
                                    // read viewModel.content.get()
                                    viewModelDataGet = viewModelData.get();
                                }


                                // If the observable or its value is null, every string stays null
                                // and the views receive null. The text for firstText is built by
                                // StringUtils.fillDot from the content type name, area and year,
                                // and it is computed even when those are null.
                                if (viewModelDataGet != null) {
                                    // read viewModel.content.get().imgUrl
                                    viewModelDataImgUrl = viewModelDataGet.getImgUrl();
                                    // read viewModel.content.get().recommendInfo
                                    viewModelDataRecommendInfo = viewModelDataGet.getRecommendInfo();
                                    // read viewModel.content.get().title
                                    viewModelDataTitle = viewModelDataGet.getTitle();
                                    // read viewModel.content.get().itemDynamicInfo
                                    viewModelDataItemDynamicInfo = viewModelDataGet.getItemDynamicInfo();
                                    // read viewModel.content.get().itemYear
                                    viewModelDataItemYear = viewModelDataGet.getItemYear();
                                    // read viewModel.content.get().itemArea
                                    viewModelDataItemArea = viewModelDataGet.getItemArea();
                                    // read viewModel.content.get().itemContentTypeName
                                    viewModelDataItemContentTypeName = viewModelDataGet.getItemContentTypeName();
                                }

                                // read StringUtils.fillDot(viewModel.content.get().itemContentTypeName, viewModel.content.get().itemArea, viewModel.content.get().itemYear)
                                viewModelDataTitleItemDynamicInfoViewModelDataItemAreaViewModelDataItemYear = StringUtils.fillDot(viewModelDataItemContentTypeName, viewModelDataItemArea, viewModelDataItemYear);
                }


                    // Tag-icon values are re-read on 0x2, 0x4 or 0x8, so a content-only change
                    // skips this block.
                    if ((dirtyFlags & 0xeL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.tagIconUrl
                                    viewModelTagImageUrl = viewModel.tagIconUrl;
                                }
                                // Keeps local field 1 registered on whichever tagIconUrl
                                // observable the current view model holds.
                                updateRegistration(1, viewModelTagImageUrl);


                                if (viewModelTagImageUrl != null) {
                                    // read viewModel.tagIconUrl.get()
                                    viewModelTagImageUrlGet = viewModelTagImageUrl.get();
                                }
                    }

                    // selectContentCommand is read as a plain field, not an observable, so only a
                    // new view model or a full invalidate (0x4 or 0x8) re-reads it.
                    if ((dirtyFlags & 0xcL) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.selectContentCommand
                                    viewModelSelectContentCommand = viewModel.selectContentCommand;
                                }
                    }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageBindingAdapter.setImageUri(this.imageView, viewModelDataImgUrl);
            TextViewBindingAdapter.setText(this.recommendText, viewModelDataRecommendInfo);
            TextViewBindingAdapter.setText(this.dynamicInfoText, viewModelDataItemDynamicInfo);
            TextViewBindingAdapter.setText(this.secondText, viewModelDataTitle);
            // firstText gets the fillDot string, while the title goes into secondText.
            TextViewBindingAdapter.setText(this.firstText, viewModelDataTitleItemDynamicInfoViewModelDataItemAreaViewModelDataItemYear);
        }
        // A null command, as from a null view model, is still passed to the click adapter.
        if ((dirtyFlags & 0xcL) != 0) {

            ClickBindingAdapter.onClickCommand(this.mboundView0, viewModelSelectContentCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ImageBindingAdapter.setImageUri(this.mboundView2, viewModelTagImageUrlGet);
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
