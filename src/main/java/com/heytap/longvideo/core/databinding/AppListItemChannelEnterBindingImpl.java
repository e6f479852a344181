/*
 * Binds a ChannelEntranceViewModel to a layout whose root LinearLayout holds one RecyclerView,
 * showing the view model's items in a horizontal list. Setters and the list listener only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits and
 * re-applies only the view properties whose mask matches. The items list is watched through local
 * field slot 0, so a change to it reaches onFieldChange and rebinds the adapter without the view
 * model being set again.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BR;

public class AppListItemChannelEnterBindingImpl extends AppListItemChannelEnterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AppListItemChannelEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up 2 tagged views: index 0 is the root LinearLayout and index 1 is the
        // RecyclerView, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AppListItemChannelEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings uses for viewModel.items.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The tags were only needed to find the views, so they are reset to null; invalidateAll
        // then schedules the first full bind.
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 gives a full pass, because every block in executeBindings tests
                // a mask that contains 0x4 (0x7, 0x6 or 0x4).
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
            // Any other variable id returns false, so the caller learns that this layout has no
            // such variable.
            if (BR.viewModel == variableId) {
                setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.ChannelEntranceViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.detail.viewmodel.ChannelEntranceViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Example: if only this call ran, the snapshot is 0x2, so the 0x7 and 0x6 blocks
            // re-read items, the item binding and the scroll listener, while the 0x4-only layout
            // manager step is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> ViewModelItems, int fieldId) {
        // Only BR._all marks the items dirty; any other field id is reported as not handled.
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
        // The flags are read and cleared under the same lock, so a setter that runs during binding
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.longvideo.core.ui.detail.viewmodel.ChannelEntranceViewModel viewModel = this.viewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> viewModelItems = null;
        com.heytap.longvideo.common.report.RvShowTimeScrollListener viewModelScrollListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Registers slot 0 on the current list; with no view model viewModelItems stays
                // null and the previous list listener is dropped.
                updateRegistration(0, viewModelItems);


        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.scrollListener
                    viewModelScrollListener = viewModel.scrollListener;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.commonXOnScrollListener(this.recyclerView, viewModelScrollListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, so replacing the view model keeps the existing
            // horizontal, non-reversed linear layout manager.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, androidx.databinding.ViewDataBinding.safeUnbox(false)));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: if only the list changed, the snapshot is 0x1, so only the re-registration
            // and this call run, and the scroll listener is not applied again. The four trailing
            // nulls leave the optional arguments unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
