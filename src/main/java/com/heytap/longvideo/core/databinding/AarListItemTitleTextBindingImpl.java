/*
 * Drives a title row from a DetailItemViewModel: a LinearLayout root, a title TextView and an
 * ImageView. A view model change, a change in one of its two observed fields (title and
 * titleIconVisible), or a full invalidation sets bits in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits and updates the views whose masks match. The ImageView
 * gets its visibility from titleIconVisible and its click handler from linkClickCommand.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BindingVariables;

public class AarListItemTitleTextBindingImpl extends AarListItemTitleTextBinding {

    /**
     * Both tables are null: the three bound views are found by their binding tags alone.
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Starts fully set and is replaced with 0x8 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AarListItemTitleTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the title TextView and 2 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AarListItemTitleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields: local id 0 is title and id 1 is titleIconVisible.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // 0x8 is in every mask, so the first pass sets text, visibility and the click command.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id but viewModel; a wrong type under that id fails the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel ViewModel) {
        // Bit 0x4 makes the next pass re-read title, titleIconVisible and linkClickCommand from
        // the new model.
        this.mviewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local id used in updateRegistration; true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleIconVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only the _all notification marks the title bit; the icon handler below follows the same
        // rule with bit 0x2.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleIconVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelTitleIconVisible, int fieldId) {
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
        // The flags are snapshotted and cleared under the lock so changes made during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        boolean viewModelTitleIconVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        int viewModelTitleIconVisibleViewVISIBLEViewGONE = 0;
        com.heytap.longvideo.core.ui.home.vm.DetailItemViewModel viewModel = mviewModel;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelLinkClickCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelTitleIconVisible = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: setting a new title string raises 0x1, so mask 0xd matches and only the
            // text is re-read and set; the icon blocks do not run.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        // Moves the title listener to the current field, or drops it when the view
                        // model is null.
                        updateRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }
            // The click command is not observable, so it is re-read only on a view model swap or a
            // full invalidation.
            if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.linkClickCommand
                            viewModelLinkClickCommand = viewModel.linkClickCommand;
                        }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleIconVisible
                            viewModelTitleIconVisible = viewModel.titleIconVisible;
                        }
                        updateRegistration(1, viewModelTitleIconVisible);


                        // A null field or value unboxes to false, so the icon becomes GONE.
                        if (viewModelTitleIconVisible != null) {
                            // read viewModel.titleIconVisible.get()
                            viewModelTitleIconVisibleGet = ViewDataBinding.safeUnbox(viewModelTitleIconVisible.get());
                        }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelTitleIconVisibleGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.titleIconVisible.get() ? View.VISIBLE : View.GONE
                        viewModelTitleIconVisibleViewVISIBLEViewGONE = ((viewModelTitleIconVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Only the icon's visibility follows titleIconVisible; the title TextView is never
            // hidden here.
            this.mboundView2.setVisibility(viewModelTitleIconVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The command is attached separately from visibility, so a GONE icon keeps its
            // handler.
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.mboundView2, viewModelLinkClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model, field or value sets null text on titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    // flag mapping
        // flag 0 (0x1L): viewModel.title
        // flag 1 (0x2L): viewModel.titleIconVisible
        // flag 2 (0x4L): viewModel
        // flag 3 (0x8L): invalidate all
        // flag 4 (0x10L): viewModel.titleIconVisible.get() ? View.VISIBLE : View.GONE
        // flag 5 (0x20L): viewModel.titleIconVisible.get() ? View.VISIBLE : View.GONE
    // end
}
