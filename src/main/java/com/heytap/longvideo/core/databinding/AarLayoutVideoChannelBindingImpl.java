/*
 * Binds a video channel page layout to a VideoChannelPageViewModel and to an adapter and span size
 * lookup supplied from outside. Each setter, and each change in the two watched observables (the
 * view model's items list and its isLoading2 field), ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits and pushes only the affected values
 * into the views. Bit 0x1 marks the list, 0x2 isLoading2, 0x4 the span size lookup, 0x8 the
 * adapter, 0x10 the view model and 0x20 a full invalidation.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;

public class AarLayoutVideoChannelBindingImpl extends AarLayoutVideoChannelBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 of the bindings array are found by view id; the lower slots come from the
        // views whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayoutPa, 4);
        sViewsWithIds.put(R.id.layout_refresh_msg, 5);
        sViewsWithIds.put(R.id.refresh_msg, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AarLayoutVideoChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, one slot for each view from index 0 to 6,
        // filled before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AarLayoutVideoChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observables this binding can watch, matching local field ids 0
        // and 1 in updateRegistration and onFieldChange. Each slot cast here must agree with the
        // sViewsWithIds indices and the layout, or the cast fails at runtime.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        // Tags the root with this binding so the binding can be found from the view.
        setRootTag(root);
        // Schedules the first full bind; without it the views stay unbound until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, using the full-invalidate bit
                // 0x20. Every mask in executeBindings includes that bit, so one pass rewrites
                // every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, including the all-ones start value before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored; a value of the wrong type for a known id fails the cast.
        if (BindingVariables.adapter == variableId) {
            setAdapter((com.heytap.longvideo.core.ui.home.adapter.ChannelRecyclerViewAdapter) variable);
        }
        else if (BindingVariables.spanSizeLookup == variableId) {
            setSpanSizeLookup((androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.home.vm.VideoChannelPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.heytap.longvideo.core.ui.home.adapter.ChannelRecyclerViewAdapter Adapter) {
        // Bit 0x8 re-runs only the RecyclerView adapter binding, which also re-reads items and
        // itemBinding from the current view model.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.adapter);
        super.requestRebind();
    }
    @Override
    public void setSpanSizeLookup(@Nullable androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup SpanSizeLookup) {
        // Bit 0x4 rebuilds only the grid layout manager with the new lookup.
        this.spanSizeLookup = SpanSizeLookup;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.spanSizeLookup);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.home.vm.VideoChannelPageViewModel ViewModel) {
        // Bit 0x10 re-reads every view model value: items, item binding, refresh command and
        // isLoading2. It also re-registers both observables.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 for the items list, 1 for
        // isLoading2. Returning true tells the base class a rebind is needed; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMObservableList((androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2>) object, fieldId);
            case 1 :
                return onChangeViewModelShowRvLine((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMObservableList(androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> ViewModelMObservableList, int fieldId) {
        // Only a change reported under the all id marks the list dirty; any other field id is
        // ignored and causes no rebind.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowRvLine(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowRvLine, int fieldId) {
        if (fieldId == BindingVariables.all) {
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
            // Taking and clearing the flags under the lock means a change that lands while this
            // pass runs sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup spanSizeLookup = this.spanSizeLookup;
        com.heytap.longvideo.core.ui.home.adapter.ChannelRecyclerViewAdapter adapter = this.adapter;
        int viewModelShowRvLineViewVISIBLEViewGONE = 0;
        com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.LayoutManagerFactory layoutManagerGridSpanSizeLookup = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.heytap.longvideo.common.base.BaseViewModel2> viewModelItemBinding = null;
        androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> viewModelMObservableList = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowRvLine = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelRefreshCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowRvLineGet = false;
        com.heytap.longvideo.core.ui.home.vm.VideoChannelPageViewModel viewModel = this.viewModel;

        // 0x24 is the lookup bit or a full invalidation, so a new view model alone does not
        // rebuild the layout manager.
        if ((dirtyFlags & 0x24L) != 0) {
                // read LayoutManagers.grid(int,GridLayoutManager.SpanSizeLookup)
                layoutManagerGridSpanSizeLookup = com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.grid(360, spanSizeLookup);
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            if ((dirtyFlags & 0x39L) != 0) {

                // With a null view model the list and item binding stay null, and
                // updateRegistration with null drops the listener on the previous list.
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelMObservableList = viewModel.items;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                updateRegistration(0, viewModelMObservableList);
            }

            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshCommand
                        viewModelRefreshCommand = viewModel.refreshCommand;
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading2
                        viewModelShowRvLine = viewModel.isLoading2;
                    }
                    // Registering isLoading2 under id 1 makes later set calls on it reach
                    // onChangeViewModelShowRvLine.
                    updateRegistration(1, viewModelShowRvLine);


                    // read viewModel.isLoading2.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowRvLineGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRvLine != null ? viewModelShowRvLine.get() : null);
                if((dirtyFlags & 0x32L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowRvLineGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoading2.get()) ? View.VISIBLE : View.GONE
                    viewModelShowRvLineViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowRvLineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView1.setVisibility(viewModelShowRvLineViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Hands the view model's refreshCommand to the refresh layout on a view model change
            // or full invalidation; the command is null when there is no view model.
            com.heytap.longvideo.common.binding.viewadapter.refresh.RefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, null, viewModelRefreshCommand, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, layoutManagerGridSpanSizeLookup);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Example: after setAdapter alone the flags are 0x8, which matches 0x39 and no other
            // mask here. Only this call runs, with items and itemBinding re-read from the view
            // model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelMObservableList, adapter, null, null, null);
        }
    }
}
