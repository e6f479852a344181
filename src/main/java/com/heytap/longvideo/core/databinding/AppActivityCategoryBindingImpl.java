/*
 * Drives the category screen's list from a CategoryViewModel plus two inputs set separately, an
 * adapter and a span-size lookup, using dirty bits in mDirtyFlags. Setters and observable
 * callbacks only OR in a bit and request a rebind. executeBindings snapshots and clears the bits,
 * recomputes the values each set bit needs, and applies them to the refresh layout, recycler view
 * and divider line. The model's scrollToPosition, items list and viewLineVisibility are observed
 * in slots 0, 1 and 2, so their changes arrive through onFieldChange. Bit 0x40 is the full-refresh
 * bit and belongs to every mask.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.longvideo.common.base.BaseViewModel2;
import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.binding.viewadapter.recyclerview.LayoutManagers;
import com.heytap.longvideo.common.binding.viewadapter.recyclerview.ViewAdapter;
import com.heytap.longvideo.common.binding.viewadapter.refresh.RefreshBindingAdapter;
import com.heytap.longvideo.common.widget.CommonXTitleBar;
import com.heytap.longvideo.core.BR;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.category.CategoryViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AppActivityCategoryBindingImpl extends AppActivityCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get positions 4 to 7 in the mapped array,
        // after the root and the three bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.layout_category, 5);
        sViewsWithIds.put(R.id.layout_refresh_msg, 6);
        sViewsWithIds.put(R.id.refresh_msg, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    // Dirty bits: 0x1 scrollToPosition, 0x2 observableList, 0x4 viewLineVisibility,
    // 0x8 spanSizeLookup, 0x10 adapter, 0x20 viewModel, 0x40 initial binding
    private  long mDirtyFlags = -1L;

    public AppActivityCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: root, viewLine, refreshLayout and recyclerView at positions 0
        // to 3, then the four id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AppActivityCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, and each view field takes the array entry at the
        // index shown.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (SmartRefreshLayout) bindings[2]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[3]
            , (CommonXTitleBar) bindings[4]
            , (View) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.viewLine.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 alone passes every mask in executeBindings, so an assignment is enough to force
            // a complete rebind.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        // Unrecognised ids return false and leave the state untouched.
        boolean variableSet = true;
        if (BR.spanSizeLookup == variableId) {
            setSpanSizeLookup((GridLayoutManager.SpanSizeLookup) variableValue);
        }
        else if (BR.adapter == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variableValue);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CategoryViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSpanSizeLookup(@Nullable GridLayoutManager.SpanSizeLookup SpanSizeLookup) {
        this.spanSizeLookup = SpanSizeLookup;
        synchronized(this) {
            // Bit 0x8 appears only in mask 0x48, so a new lookup rebuilds just the layout manager.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.spanSizeLookup);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // Bit 0x10 sits in mask 0x72, so a new adapter re-runs the recycler adapter setup with
            // the model's current item binding and list.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CategoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 re-reads every model field, re-registers the three observables on the new
            // model, and rebinds load-more, scroll position, list and divider.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is scrollToPosition, 1 is items
        // and 2 is viewLineVisibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScrollToPosition((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((ObservableList<BaseViewModel2>) object, fieldId);
            case 2 :
                return onChangeViewModelViewLineVisibility((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScrollToPosition(ObservableField<Integer> ViewModelScrollToPosition, int fieldId) {
        // Only BR._all notifications count, and for an ObservableField that is what set() sends.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<BaseViewModel2> ViewModelObservableList, int fieldId) {
        // Any notification arriving with BR._all marks bit 0x2, which re-runs the recycler adapter
        // setup.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewLineVisibility(ObservableField<Integer> ViewModelViewLineVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so changes during the pass schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GridLayoutManager.SpanSizeLookup spanSizeLookup = this.spanSizeLookup;
        BindingRecyclerViewAdapter adapter = this.adapter;
        CategoryViewModel viewModel = this.viewModel;
        LayoutManagers.LayoutManagerFactory layoutManagerGrid3SpanSizeLookup = null;
        ItemBinding viewModelItemBinding = null;
        ObservableList viewModelObservableList = null;
        BindingCommand viewModelLoadMoreCommand = null;
        int scrollToPosition = 0;
        int viewLineVisibility = 0;

        // 0x48 is span lookup and full refresh combined. For example, after setSpanSizeLookup only
        // 0x8 is set, so this block and its apply step run while the model reads below are
        // skipped, since 0x8 lies outside 0x77.
        if ((dirtyFlags & 0x48L) != 0) {
            layoutManagerGrid3SpanSizeLookup = LayoutManagers.grid(3, spanSizeLookup);
        }
        // 0x77 is every bit except 0x8, meaning anything that needs values from the model.
        if ((dirtyFlags & 0x77L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<Integer> viewModelScrollToPosition = null;
                if (viewModel != null) {
                    viewModelScrollToPosition = viewModel.scrollToPosition;
                }
                updateRegistration(0, viewModelScrollToPosition);
                // A null model or an unset field unboxes to 0, so the list is scrolled to position
                // 0.
                scrollToPosition = ViewDataBinding.safeUnbox(viewModelScrollToPosition != null ? viewModelScrollToPosition.get() : null);
            }
            // 0x72 includes the adapter bit because the adapter setup below needs the item binding
            // and the list together with the adapter.
            if ((dirtyFlags & 0x72L) != 0) {
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.itemBinding;
                    viewModelObservableList = viewModel.items;
                }
                // Keeps the list listener on the current model's items, so changes to the list set
                // bit 0x2.
                updateRegistration(1, viewModelObservableList);
            }
            // loadMoreCommand is a plain field, so it is read only when the model changes or on a
            // full refresh.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<Integer> viewModelViewLineVisibility = null;
                if (viewModel != null) {
                    viewModelViewLineVisibility = viewModel.viewLineVisibility;
                }
                updateRegistration(2, viewModelViewLineVisibility);
                // A null value unboxes to 0, which equals View.VISIBLE.
                viewLineVisibility = ViewDataBinding.safeUnbox(viewModelViewLineVisibility != null ? viewModelViewLineVisibility.get() : null);
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // Only the load-more command is supplied; the other command arguments are null.
            RefreshBindingAdapter.onRefreshAndLoadMoreCommand(this.refreshLayout, null, viewModelLoadMoreCommand, null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            ViewAdapter.setLayoutManager(this.recyclerView, layoutManagerGrid3SpanSizeLookup);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Runs whenever scrollToPosition changes, and also on the first pass with its current
            // value.
            ViewAdapter.scrollToPosition(this.recyclerView, scrollToPosition);
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // The model supplies the item binding and the items, the setter supplies the adapter,
            // and the remaining options are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelObservableList, adapter, null, null, null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // viewLineVisibility is used directly as an Android visibility value.
            this.viewLine.setVisibility(viewLineVisibility);
        }
    }
}
