/*
 * Binds the channel enter item, a LinearLayout holding one RecyclerView, to a
 * ChannelEntranceItemViewModel. The view model's items list is the one watched observable. List
 * changes and setViewModel set bits in mDirtyFlags and request a rebind, and executeBindings
 * applies only the affected parts to the RecyclerView. Bit 0x1 marks the list, 0x2 the view model
 * and 0x4 a full invalidation.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.longvideo.core.BindingVariables;

public class AarListItemChannelEnterBindingImpl extends AarListItemChannelEnterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; both views come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AarListItemChannelEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array, one slot for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AarListItemChannelEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watchable observables: local field id 0, the items list.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, which is also the only pass that sets the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in every mask, and it is the only bit that sets the layout manager.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.heytap.longvideo.core.ui.home.vm.ChannelEntranceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.home.vm.ChannelEntranceItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads items, item binding and the scroll listener, but leaves the layout
            // manager alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the items list registered in executeBindings; other ids return false.
                return onChangeViewModelMObservableList((androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMObservableList(androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> ViewModelMObservableList, int fieldId) {
        // Only changes under the all id set bit 0x1; others cause no rebind.
        if (fieldId == BindingVariables.all) {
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
        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes that arrive mid-pass queue a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.longvideo.common.report.RvShowTimeScrollListener viewModelScrollListener = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFalse = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.heytap.longvideo.common.base.BaseViewModel2> viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> viewModelMObservableList = null;
        com.heytap.longvideo.core.ui.home.vm.ChannelEntranceItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelMObservableList = viewModel.items;
                }
                // Re-registering moves the listener to the current list, or drops it when the view
                // model is null.
                updateRegistration(0, viewModelMObservableList);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.scrollListener
                    viewModelScrollListener = viewModel.scrollListener;
                }
        }
        // Only a full invalidation reaches this branch; safeUnbox(false) is simply false.
        if ((dirtyFlags & 0x4L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(false)
                androidxDatabindingViewDataBindingSafeUnboxFalse = androidx.databinding.ViewDataBinding.safeUnbox(false);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Attaches the view model's scroll listener, which is null when there is no view
            // model.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.commonXOnScrollListener(this.mboundView1, viewModelScrollListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Passes 0 and false to LayoutManagers.linear, so a full invalidation builds a new
            // layout manager each time.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.mboundView1, com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.linear(0, androidxDatabindingViewDataBindingSafeUnboxFalse));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // No adapter is passed here. Example: a change in the items list gives flags 0x1,
            // which matches only 0x7, so only this call runs.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelItemBinding, viewModelMObservableList, null, null, null, null);
        }
    }
}
