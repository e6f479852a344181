/*
 * Keeps the title bar in step with the view model. Setting a view model, or a change to its
 * observed filterBtnFlag or pageTitle, sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings then reads and clears the bits and pushes only the affected values into the
 * title bar. Observer slot 0 watches filterBtnFlag and slot 1 watches pageTitle.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;

public class AarActivitySingleChannelBindingImpl extends AarActivitySingleChannelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the frame is looked up by id; the title bar and root reach slots 1 and 0 through
        // their layout tags, which the constructor then clears.
        sViewsWithIds.put(R.id.frameLayout, 2);
    }

    public AarActivitySingleChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AarActivitySingleChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots filled below by updateRegistration and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (com.heytap.longvideo.common.widget.CommonXTitleBar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.commonTitleBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x8; both update masks 0xd and 0xe include it,
                // so the next pass rereads everything.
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
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.home.vm.VideoChannelSingleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.home.vm.VideoChannelSingleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model; it lies in both masks, so the flag, title and click
            // command are all reread and both observers move to the new object's fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Dispatches by observer slot; returning true tells the base class that a rebind
                // is needed.
                return onChangeViewModelFilterBtnFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPageTitle((com.heytap.longvideo.common.bus.event.SingleLiveEvent<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilterBtnFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFilterBtnFlag, int fieldId) {
        // Only the whole-object change id _all marks the bit dirty; any other field id is ignored
        // and returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageTitle(com.heytap.longvideo.common.bus.event.SingleLiveEvent<java.lang.String> ViewModelPageTitle, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFilterBtnFlag = null;
        boolean viewModelFilterBtnFlagGet = false;
        java.lang.String viewModelPageTitleGet = null;
        java.lang.Boolean viewModelFilterBtnFlagBoxed = null;
        com.heytap.longvideo.common.bus.event.SingleLiveEvent<java.lang.String> viewModelPageTitle = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelFilterClickCommand = null;
        com.heytap.longvideo.core.ui.home.vm.VideoChannelSingleViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits; nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers bits 0x1, 0x4 and 0x8, so a flag change, a new view model or a full
            // invalidate refreshes visibility. A lone title change fails this test: 0x2 & 0xd is
            // 0.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.filterBtnFlag
                    viewModelFilterBtnFlag = viewModel.filterBtnFlag;
                }
                // Re-points slot 0 at the current field so later changes arrive through
                // onFieldChange with id 0.
                updateRegistration(0, viewModelFilterBtnFlag);

                if (viewModelFilterBtnFlag != null) {
                    // read viewModel.filterBtnFlag.get()
                    viewModelFilterBtnFlagBoxed = viewModelFilterBtnFlag.get();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.filterBtnFlag.get())
                viewModelFilterBtnFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterBtnFlagBoxed);
            }
            // 0xe covers 0x2, 0x4 and 0x8. The click command is read only here, so replacing it
            // alone on the same view model takes effect only with the next title change, new view
            // model or invalidate.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.pageTitle
                    viewModelPageTitle = viewModel.pageTitle;
                    // read viewModel.filterClickCommand
                    viewModelFilterClickCommand = viewModel.filterClickCommand;
                }
                // Observes pageTitle as LiveData in slot 1; its value can be null before any title
                // is set.
                updateLiveDataRegistration(1, viewModelPageTitle);

                if (viewModelPageTitle != null) {
                    // read viewModel.pageTitle.getValue()
                    viewModelPageTitleGet = viewModelPageTitle.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            this.commonTitleBar.setCommonXBarRightDrawableVisibility(viewModelFilterBtnFlagGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Title text and click command go through one adapter call; with no view model both
            // are null.
            com.heytap.longvideo.common.binding.viewadapter.titlebar.TitleBarBindingAdapter.setCommonXBarTitle(this.commonTitleBar, viewModelPageTitleGet, viewModelFilterClickCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.filterBtnFlag
        flag 1 (0x2L): viewModel.pageTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
