/*
 * Binds a history view model to a row made of a root ConstraintLayout, a title TextView, an
 * ImageView and a RecyclerView. Three kinds of event set bits in mDirtyFlags and request a rebind:
 * setViewModel, listener callbacks from three observed fields, and invalidateAll. executeBindings
 * later takes and clears those bits and pushes only the affected values into the views. The flag
 * mapping at the end names each bit, and every mask in executeBindings is a union of those bits,
 * so a new binding needs its own bit and wider matching masks.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BindingVariables;

public class AarListItemContinueWatchingBindingImpl extends AarListItemContinueWatchingBinding  {

    /**
     * Both tables are null because no sub-layout is included and no view is gathered by id alone;
     * mapBindings fills its slots only from views that carry binding expressions.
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public AarListItemContinueWatchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns four views by slot: 0 is the root ConstraintLayout, 1
        // the title TextView, 2 the ImageView and 3 the RecyclerView. The casts in the private
        // constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AarListItemContinueWatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding can listen to, matching local ids 0 to
        // 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The tags held the slot markers that mapBindings used to find each view; they are cleared
        // once the view is captured.
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit. Every mask in executeBindings contains it, so the
        // first pass binds every view, including the layout manager, which no other bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags rather than ORing them. Because 0x10 is part of every mask, any
        // pending bits this overwrites are still covered.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including one set while a pass is still running.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id but viewModel, so the caller can tell the variable is not part
        // of this layout; a value of the wrong type under that id fails the cast.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.home.vm.HistoryModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.home.vm.HistoryModuleViewModel ViewModel) {
        // Bit 0x8 tells the next pass to re-read every viewModel member and to re-register the
        // field listeners against the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding are told viewModel changed before the rebind is scheduled.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local id given to updateRegistration: 0 is showHistoryFlag, 1 dataList
        // and 2 data. Returning true makes the framework schedule a rebind; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowHistoryFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDataList((androidx.databinding.ObservableField<java.util.List<com.heytap.longvideo.common.entity.SignContentEntity>>) object, fieldId);
            case 2 :
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.AarDetailItemEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowHistoryFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowHistoryFlag, int fieldId) {
        // Only the whole-value notification (_all) marks bit 0x1. A notification with any other
        // field id returns false and leaves the views alone; the two handlers below follow the
        // same rule.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataList(androidx.databinding.ObservableField<java.util.List<com.heytap.longvideo.common.entity.SignContentEntity>> ViewModelDataList, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.AarDetailItemEntity> ViewModelData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a change arriving while the views are
        // updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, false or 0, so a missing view model, field or entity reaches
        // the views as those defaults instead of failing on a read.
        java.lang.String viewModelDataTitle = null;
        boolean viewModelShowHistoryFlagGet = false;
        com.heytap.longvideo.core.ui.history.adapter.HistoryAdapter viewModelAdapter = null;
        int viewModelShowHistoryFlagViewVISIBLEViewGONE = 0;
        com.heytap.longvideo.core.ui.home.vm.HistoryModuleViewModel viewModel = mViewModel;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.AarDetailItemEntity> viewModelData = null;
        java.util.List viewModelDataListGet = null;
        com.heytap.longvideo.common.report.RvShowTimeScrollListener viewModelScrollListener = null;
        com.heytap.longvideo.core.entity.AarDetailItemEntity viewModelDataGet = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelOpenHistoryCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowHistoryFlag = null;
        androidx.databinding.ObservableField<java.util.List<com.heytap.longvideo.common.entity.SignContentEntity>> viewModelDataList = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The adapter, item decoration, scroll listener and open-history command are read only
            // when the view model itself was replaced or everything was invalidated. Changes
            // inside its observable fields never re-read them.
            if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.adapter;
                            // read viewModel.itemDecoration
                            viewModelItemDecoration = viewModel.itemDecoration;
                            // read viewModel.scrollListener
                            viewModelScrollListener = viewModel.scrollListener;
                            // read viewModel.openHistoryCommand
                            viewModelOpenHistoryCommand = viewModel.openHistoryCommand;
                        }
            }
            // Example: a dataList change sets 0x2. Mask 0x1a matches, so only the list is re-read
            // and sent through setDataDiff, while 0x18, 0x19 and 0x1c do not match and the other
            // views stay untouched.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dataList
                            viewModelDataList = viewModel.dataList;
                        }
                        // Re-registering on each pass moves the listener to the current field
                        // object. When viewModel is null, the null argument drops the old listener
                        // for id 1.
                        updateRegistration(1, viewModelDataList);


                        if (viewModelDataList != null) {
                            // read viewModel.dataList.get()
                            viewModelDataListGet = viewModelDataList.get();
                        }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showHistoryFlag
                            viewModelShowHistoryFlag = viewModel.showHistoryFlag;
                        }
                        updateRegistration(0, viewModelShowHistoryFlag);


                        // safeUnbox turns a null Boolean into false, so an unset flag ends up as
                        // GONE.
                        if (viewModelShowHistoryFlag != null) {
                            // read viewModel.showHistoryFlag.get()
                            viewModelShowHistoryFlagGet = ViewDataBinding.safeUnbox(viewModelShowHistoryFlag.get());
                        }
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelShowHistoryFlagGet) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.showHistoryFlag.get() ? View.VISIBLE : View.GONE
                        viewModelShowHistoryFlagViewVISIBLEViewGONE = ((viewModelShowHistoryFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.data
                            viewModelData = viewModel.data;
                        }
                        // This is the same registration step for local id 2. The title then stays
                        // null when the field, its value or the entity's title is null.
                        updateRegistration(2, viewModelData);


                        if (viewModelData != null) {
                            // read viewModel.data.get()
                            viewModelDataGet = viewModelData.get();
                        }


                        if (viewModelDataGet != null) {
                            // read viewModel.data.get().title
                            viewModelDataTitle = viewModelDataGet.title;
                        }
            }
        }
        // All objects read at view-model level are applied together, and the open-history command
        // becomes the ImageView's click handler.
        if ((dirtyFlags & 0x18L) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setDecoration(this.recyclerView, viewModelItemDecoration);
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.commonXOnScrollListener(this.recyclerView, viewModelScrollListener);
            com.heytap.longvideo.core.ui.history.adapter.ViewAdapter.setAdapter(this.recyclerView, viewModelAdapter);
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.mboundView2, viewModelOpenHistoryCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the current list to setDataDiff on every dataList change or view model swap,
            // null when either is missing.
            com.heytap.longvideo.core.ui.history.adapter.ViewAdapter.setDataDiff(this.recyclerView, viewModelDataListGet);
        }
        // Only invalidateAll sets 0x10 by itself, so the layout manager is built once per full
        // invalidation and not on each view model swap.
        if ((dirtyFlags & 0x10L) != 0) {

            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The root row and the title both follow showHistoryFlag, so a false flag collapses
            // the whole row.
            this.mboundView0.setVisibility(viewModelShowHistoryFlagViewVISIBLEViewGONE);
            this.titleText.setVisibility(viewModelShowHistoryFlagViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null title sets null text on titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDataTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showHistoryFlag
        flag 1 (0x2L): viewModel.dataList
        flag 2 (0x4L): viewModel.data
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.showHistoryFlag.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.showHistoryFlag.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
