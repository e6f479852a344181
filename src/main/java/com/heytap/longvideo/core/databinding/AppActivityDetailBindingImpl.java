/*
 * Wires the detail screen's views to its two variables. Setting spanSizeLookup or viewModel stores
 * the value, sets a dirty bit under the instance lock and requests a rebind. A whole-list change
 * on viewModel.items arrives through onFieldChange and sets its own bit. executeBindings takes and
 * clears all bits at once and reapplies only the parts whose mask matches: the grid layout manager
 * for the lookup, the item adapter for the model or its list, and the header image's click command
 * for the model. invalidateAll sets the one bit that every mask includes, so the first pass
 * applies all three parts.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;

public class AppActivityDetailBindingImpl extends AppActivityDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includedLayouts = null;
        // Maps view ids to slots 3–5 of the array that mapBindings fills. As the constructor's
        // casts show, slots 0–2 hold the root layout, headerImage and recyclerView.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layout_player, 3);
        viewIds.put(R.id.player, 4);
        viewIds.put(R.id.detail_root, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AppActivityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot for each index from 0 to 5 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }
    private AppActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, index 0, which executeBindings uses for
        // viewModel.items.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.heytap.longvideo.core.video.VideoPlayerFrameLayout) bindings[3]
            , (com.heytap.longvideo.core.video.VideoPlayer) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the tags on the views from slots 0–2. setRootTag then records this binding on
        // root, and invalidateAll schedules the first full bind.
        this.headerImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 alone falls inside 0xa, 0xc and 0xd, so it forces
                // every branch of executeBindings to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work waiting. This only turns false once
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any variable id other than the two this layout declares, so the caller
        // can tell the variable was not taken.
        boolean variableSet = true;
        if (BR.spanSizeLookup == variableId) {
            setSpanSizeLookup((androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.heytap.longvideo.core.ui.detail.viewmodel.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpanSizeLookup(@Nullable androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup SpanSizeLookup) {
        // The field is written before the bit is set, so the scheduled pass reads the new value.
        // 0x2 triggers only the layout manager branch: 0x2 & 0xa = 0x2 rebuilds it, while 0x2 &
        // 0xd = 0 leaves the adapter alone.
        this.spanSizeLookup = SpanSizeLookup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.spanSizeLookup);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.heytap.longvideo.core.ui.detail.viewmodel.DetailViewModel ViewModel) {
        // 0x4 selects the adapter branch (0xd) and the click branch (0xc), but not the layout
        // manager branch (0xa).
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, registered with viewModel.items, is handled. Any other id returns
        // false, and no rebind is marked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableList ViewModelItems, int fieldId) {
        // Only a BR._all notification marks the list dirty; other field ids return false.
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
        // Snapshots and resets the flags under the lock. A setter that runs during this pass then
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup spanSizeLookup1 = spanSizeLookup;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.LayoutManagerFactory recyclerViewLayoutManagersGrid = null;
        com.heytap.longvideo.core.ui.detail.viewmodel.DetailViewModel viewModel = this.viewModel;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelRetryCommand = null;
        androidx.databinding.ObservableList viewModelItems = null;

        // 0xa means spanSizeLookup changed (0x2) or invalidateAll ran (0x8). The grid factory is
        // built from 360 and the current lookup, which may be null.
        if ((dirtyFlags & 0xaL) != 0) {
                // read LayoutManagers.grid(360, spanSizeLookup)
                recyclerViewLayoutManagersGrid = com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers.grid(360, spanSizeLookup1);
        }
        // 0xd covers a list change, a new viewModel or invalidateAll. With a null viewModel, both
        // items and itemBinding stay null.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
                // Re-registers slot 0 so the listener follows the current list, or leaves the old
                // list when this value is null.
                updateRegistration(0, viewModelItems);

                // A list change alone skips this read, since 0x1 & 0xc = 0.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.retryCommand
                        viewModelRetryCommand = viewModel.retryCommand;
                    }
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Binds retryCommand to clicks on the header image, with false as the third argument;
            // a null viewModel passes a null command.
            com.heytap.longvideo.common.binding.viewadapter.view.ClickBindingAdapter.onClickCommand(this.headerImage, viewModelRetryCommand, false);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, recyclerViewLayoutManagersGrid);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Hands the item binding and list to the adapter, with the remaining four arguments
            // null. Both values are null when viewModel is null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): spanSizeLookup
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
