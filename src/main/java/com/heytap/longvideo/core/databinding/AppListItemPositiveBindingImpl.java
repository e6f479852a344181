/*
 * Binds an EpisodeListViewModel to a row holding a horizontal RecyclerView and a title TextView,
 * and pushes values into the views only for the parts that changed. Changes are tracked in one bit
 * mask: 0x1 to 0x8 stand for the four observable fields registered in executeBindings, 0x10 for a
 * new view model and 0x20 for a full refresh. setViewModel, onFieldChange and invalidateAll set
 * bits under the object lock and ask for a rebind. executeBindings then takes and clears the mask,
 * reads only the view model members whose bits are set, re-registers observers, and hands the
 * values to binding adapters. The title shows the episode metadata period, or the program info
 * when the period is empty.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;

public class AppListItemPositiveBindingImpl extends AppListItemPositiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 3 is a view with an id but no bound expression; mapBindings stores it in that slot
        // so it can be passed to the base class as the third view.
        sViewsWithIds.put(R.id.positive, 3);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    // pending change bits; -1 marks everything dirty
    private long mDirtyFlags = -1L;

    public AppListItemPositiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the inflated tree: slot 0 is the root layout, 1
        // the title, 2 the RecyclerView and 3 the view with id positive.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppListItemPositiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots this binding can register, matching the local
        // field ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tag the inflated layout used to mark a bound view, now that mapBindings has
        // located it.
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTitle.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial mask with the full refresh bit and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is part of every mask tested in executeBindings (0x30, 0x31, 0x32, 0x34,
            // 0x38), so this one bit makes every branch re-read and re-apply its values. It is
            // also the only bit that sets the layout manager.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including those set by observed field changes, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known; for any other id nothing changes, and false tells
        // the caller the variable was not accepted. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeListViewModel ViewModel) {
        // The field is assigned before the bit is set, so the pass requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 reruns every branch that reads from the view model, but not the layout
            // manager step, which needs 0x20.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are the slot numbers given to updateRegistration in executeBindings: 0 scroll
        // position, 1 item list, 2 item entity, 3 data-change flag. Returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelScrollToPosition((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelMObservableList((androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2>) object, fieldId);
            case 2:
                return onChangeViewModelData((androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailItemEntity>) object, fieldId);
            case 3:
                return onChangeViewModelNotifyDataChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelScrollToPosition(androidx.databinding.ObservableField<java.lang.Integer> ViewModelScrollToPosition
            , int fieldId) {
        // Only a whole-value change is marked dirty; callbacks for any other property id return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMObservableList(androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> ViewModelMObservableList
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData(androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailItemEntity> ViewModelData
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNotifyDataChange(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelNotifyDataChange
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock lets a change that arrives during this pass
            // set fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelScrollToPositionGet = null;
        com.heytap.longvideo.common.report.RvShowTimeScrollListener viewModelScrollListener = null;
        com.heytap.longvideo.core.entity.DetailItemEntity viewModelDataGet = null;
        java.lang.String viewModelDataMetadataPeriod = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration viewModelItemDecoration = null;
        int viewModelScrollToPositionGetInt = 0;
        com.heytap.longvideo.core.ui.detail.viewmodel.EpisodeListViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelScrollToPosition = null;
        java.lang.Boolean viewModelNotifyDataChangeGet = null;
        com.heytap.longvideo.core.entity.DetailEpisodeBean.MetadataBean viewModelDataMetadata = null;
        androidx.databinding.ObservableList<com.heytap.longvideo.common.base.BaseViewModel2> viewModelMObservableList = null;
        boolean viewModelDataMetadataPeriodEmpty = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.heytap.longvideo.common.base.BaseViewModel2> viewModelItemBinding = null;
        androidx.databinding.ObservableField<com.heytap.longvideo.core.entity.DetailItemEntity> viewModelData = null;
        java.lang.String viewModelDataMetadataProgramInfo = null;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelEpisodeCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelNotifyDataChange = null;
        java.lang.String viewModelDataMetadataPeriodProgramInfoJavaLangObjectNullPeriod = null;

        // 0x3f covers all six stored bits; bits 0x40 and 0x80 are only ever set later, on the
        // local copy.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                // With a null view model these locals stay null, and the adapters below receive
                // null values.
                if (viewModel != null) {
                    // read viewModel.itemDecoration
                    viewModelItemDecoration = viewModel.itemDecoration;
                    // read viewModel.scrollListener
                    viewModelScrollListener = viewModel.scrollListener;
                    // read viewModel.episodeCommand
                    viewModelEpisodeCommand = viewModel.episodeCommand;
                }
            }
            // Runs when the scroll field changed (0x1) or the model was replaced or refreshed
            // (0x30).
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.scrollToPosition
                    viewModelScrollToPosition = viewModel.scrollToPosition;
                }
                // Moves observer slot 0 to the current field, dropping the listener on any field
                // the old model held; a null field leaves the slot unregistered.
                updateRegistration(0, viewModelScrollToPosition);


                if (viewModelScrollToPosition != null) {
                    // read viewModel.scrollToPosition.get()
                    viewModelScrollToPositionGet = viewModelScrollToPosition.get();
                }
                // read androidx.databinding.ViewDataBindingSafeUnboxint(viewModel.scrollToPosition.get())
                viewModelScrollToPositionGetInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrollToPositionGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelMObservableList = viewModel.items;
                }
                // Slot 1 observes the item list; a change reported on it sets bit 0x2 and reruns
                // the adapter step.
                updateRegistration(1, viewModelMObservableList);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemEntity
                    viewModelData = viewModel.itemEntity;
                }
                updateRegistration(2, viewModelData);


                // Each step of the itemEntity, metadata, period chain is null-checked; any null
                // leaves the period null, which isEmpty treats as empty.
                if (viewModelData != null) {
                    // read viewModel.itemEntity.get()
                    viewModelDataGet = viewModelData.get();
                }


                if (viewModelDataGet != null) {
                    // read viewModel.itemEntity.get().metadata
                    viewModelDataMetadata = viewModelDataGet.metadata;
                }


                if (viewModelDataMetadata != null) {
                    // read viewModel.itemEntity.get().metadata.period
                    viewModelDataMetadataPeriod = viewModelDataMetadata.getPeriod();
                }
                // read TextUtils.isEmpty(viewModel.itemEntity.get().metadata.period)
                viewModelDataMetadataPeriodEmpty = android.text.TextUtils.isEmpty(viewModelDataMetadataPeriod);
                // Records on the local mask which branch of the title choice is needed: 0x80 when
                // the period is empty, so programInfo must be read, and 0x40 when the period
                // itself will be used.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelDataMetadataPeriodEmpty) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.notifyDataChange
                    viewModelNotifyDataChange = viewModel.notifyDataChange;
                }
                // Slot 3 observes the data-change flag; its value stays null when the field or the
                // model is null.
                updateRegistration(3, viewModelNotifyDataChange);


                if (viewModelNotifyDataChange != null) {
                    // read viewModel.notifyDataChange.get()
                    viewModelNotifyDataChangeGet = viewModelNotifyDataChange.get();
                }
            }
        }
        // programInfo is read only when the period is empty, and it stays null if metadata is
        // null.
        if ((dirtyFlags & 0x80L) != 0) {

            if (viewModelDataMetadata != null) {
                // read viewModel.itemEntity.get().metadata.programInfo
                viewModelDataMetadataProgramInfo = viewModelDataMetadata.getProgramInfo();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // read TextUtils.isEmpty(viewModel.itemEntity.get().metadata.period) ? viewModel.itemEntity.get().metadata.programInfo : viewModel.itemEntity.get().metadata.period
            viewModelDataMetadataPeriodProgramInfoJavaLangObjectNullPeriod = ((viewModelDataMetadataPeriodEmpty) ? (viewModelDataMetadataProgramInfo) : (viewModelDataMetadataPeriod));
        }

        if ((dirtyFlags & 0x30L) != 0) {

            // The decoration, scroll listener and title click command are plain members, not
            // observed fields, so they are reapplied only when the model is replaced or fully
            // refreshed.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setDecoration(this.recyclerView, viewModelItemDecoration);
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.commonXOnScrollListener(this.recyclerView, viewModelScrollListener);
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.firstTitle, viewModelEpisodeCommand, false);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs when bit 0x8 or either model bit is set, and passes the flag's Boolean as is,
            // which can be null.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.notifyDataChange(this.recyclerView, viewModelNotifyDataChangeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Uses the unboxed position computed above, so a null position arrives here as 0.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.scrollToPosition(this.recyclerView, viewModelScrollToPositionGetInt);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the full refresh bit reaches here, so the constructor's pass installs a
            // horizontal linear layout manager, and setViewModel alone does not replace it. The
            // boolean argument is always false.
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.linear(androidx.recyclerview.widget.RecyclerView.HORIZONTAL, androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.FALSE)));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The item binding and the list are passed together, so either a new model or a list
            // change rebinds the adapter; the last four arguments are always null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelMObservableList, null, null, null, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Updated whenever the itemEntity field changes or the model is set, using the
            // period-or-program-info value chosen above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTitle, viewModelDataMetadataPeriodProgramInfoJavaLangObjectNullPeriod);
        }
    }
}
