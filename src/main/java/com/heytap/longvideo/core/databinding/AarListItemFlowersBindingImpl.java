/*
 * Keeps a flowers row in step with a FlowersViewModel: a root ConstraintLayout, an ImageView, a
 * RecyclerView and a TextView with no expression. setViewModel, invalidateAll and the two observed
 * fields, scrollToPosition and mLimitObservableList, set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits and reapplies only the groups whose masks match. The
 * flag mapping at the end names each bit, and each mask is a union of them.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;

public class AarListItemFlowersBindingImpl extends AarListItemFlowersBinding {

    /**
     * sViewsWithIds maps R.id.positive to slot 3, so mapBindings captures that view by id even
     * though no expression binds it; that slot becomes positiveText.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.positive, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x8 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public AarListItemFlowersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the ImageView, 2 the RecyclerView and 3 the view with id
        // positive.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AarListItemFlowersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields: local id 0 is scrollToPosition and id 1 is mLimitObservableList.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Only 0x8 is set, and every mask below contains it, so the first pass applies all
        // bindings, including the layout manager.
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
        // Any other variable id returns false; a wrong type under viewModel fails the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.FlowersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.detail.viewmodel.FlowersViewModel ViewModel) {
        // Replacing the view model sets 0x4, which re-reads every member. The layout manager is
        // left alone because it needs 0x8.
        this.mviewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration for that observable.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScrollToPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelMLimitObservableList((androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScrollToPosition(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScrollToPosition, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMLimitObservableList(androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> ViewModelMLimitObservableList, int fieldId) {
        // For the list, only an _all notification marks 0x2. Any other field id returns false and
        // schedules nothing.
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
        // The flags are taken and cleared under the lock, so changes made during this pass set new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        com.heytap.longvideo.core.ui.detail.viewmodel.FlowersViewModel viewModel = mviewModel;
        int viewModelScrollToPositionGet = 0;
        com.heytap.longvideo.common.report.RvShowTimeScrollListener viewModelScrollListener = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelMoreCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList viewModelMLimitObservableList = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelScrollToPosition = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The decoration, scroll listener and moreCommand are read only on a view model swap
            // or a full invalidation.
            if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemDecoration
                            viewModelItemDecoration = viewModel.itemDecoration;
                            // read viewModel.scrollListener
                            viewModelScrollListener = viewModel.scrollListener;
                            // read viewModel.moreCommand
                            viewModelMoreCommand = viewModel.moreCommand;
                        }
            }
            // Example: setting scrollToPosition to 5 raises bit 0x1, so mask 0xd matches, this
            // block reads 5 and the later call scrolls the list to 5.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.scrollToPosition
                            viewModelScrollToPosition = viewModel.scrollToPosition;
                        }
                        updateRegistration(0, viewModelScrollToPosition);


                        // safeUnbox maps a null Integer to 0, so a missing field or value scrolls
                        // to position 0.
                        if (viewModelScrollToPosition != null) {
                            // read viewModel.scrollToPosition.get()
                            viewModelScrollToPositionGet = ViewDataBinding.safeUnbox(viewModelScrollToPosition.get());
                        }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        // The list and itemBinding are read together. Only the list is observed,
                        // so a new itemBinding takes effect only with a list change, a view model
                        // swap or a full invalidation.
                        if (viewModel != null) {
                            // read viewModel.mLimitObservableList
                            viewModelMLimitObservableList = viewModel.mLimitObservableList;
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                        }
                        // Moves the list listener for id 1 to the current list, or drops it when
                        // the view model is null.
                        updateRegistration(1, viewModelMLimitObservableList);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setDecoration(this.recyclerView, viewModelItemDecoration);
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.commonXOnScrollListener(this.recyclerView, viewModelScrollListener);
            // moreCommand becomes the ImageView's click handler.
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.mboundView1, viewModelMoreCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A view model swap also reapplies the position read from the new model's field.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.scrollToPosition(this.recyclerView, viewModelScrollToPositionGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, so the layout manager is not rebuilt when the view
            // model changes.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Hands the item binding and list to the bindingcollectionadapter2 adapter setter,
            // passing null for the four remaining arguments.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelMLimitObservableList, null, null, null, null);
        }
    }
    // flag mapping
        // flag 0 (0x1L): viewModel.scrollToPosition
        // flag 1 (0x2L): viewModel.mLimitObservableList
        // flag 2 (0x4L): viewModel
        // flag 3 (0x8L): invalidate all
    // end
}
