/*
 * Binds a search bar layout to a VideoMainViewModel. The view model's filterBtnFlag decides
 * whether searchHintIcon is shown, and its filterClickCommand is attached to that icon through
 * TitleBarBindingAdapter. setViewModel, invalidateAll and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads the view model and applies only the updates whose bits are set. Bit 0x1 marks a
 * change inside the observed filterBtnFlag field, 0x2 a new view model, and 0x4 a full refresh.
 */
package com.heytap.longvideo.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel;

public class ArrLayoutSearchBindingImpl extends ArrLayoutSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions get fixed slots 2 to 5 in the bindings array; slot 0
        // is the root and slot 1 is searchHintIcon, which is not listed here.
        sViewsWithIds.put(R.id.long_search_bg_view, 2);
        sViewsWithIds.put(R.id.search_icon, 3);
        sViewsWithIds.put(R.id.search_panel_hot, 4);
        sViewsWithIds.put(R.id.search_panel_hot_keywords, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ArrLayoutSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 6 slots, one per view this class
        // touches, using sViewsWithIds to place views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArrLayoutSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only filterBtnFlag, registered under
        // local id 0, is watched.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ViewAnimator) bindings[4]
            , (com.heytap.longvideo.common.widget.TextFlipperView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchHintIcon.setTag(null);
        setRootTag(root);
        // Setting the refresh bit here makes the first executeBindings apply every view update,
        // even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits; 0x4 alone passes both
                // masks used later (0x4 & 0x7 = 4, 0x4 & 0x6 = 4), so every update runs.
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
            // Only the viewModel variable id is accepted; any other id returns false so the caller
            // learns the variable does not belong to this layout.
            if (BindingVariables.viewModel == variableId) {
                setViewModel((VideoMainViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VideoMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes both the visibility mask 0x7 and the click-command mask 0x6, so a new
            // view model refreshes both on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 matches updateRegistration(0, ...) in executeBindings; callbacks for any
        // other id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilterBtnFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilterBtnFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFilterBtnFlag, int fieldId) {
        // Only a whole-field notification (_all) on filterBtnFlag sets bit 0x1; any other field id
        // returns false and schedules nothing.
        if (fieldId == BindingVariables._all) {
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
            // Copying and zeroing the bits inside the lock means a change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFilterBtnFlagViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFilterBtnFlag = null;
        java.lang.Boolean viewModelFilterBtnFlagGet = null;
        boolean safeUnboxViewModelFilterBtnFlagGet = false;
        com.heytap.longvideo.common.binding.command.BindingCommand viewModelFilterClickCommand = null;
        com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.filterBtnFlag
                    viewModelFilterBtnFlag = viewModel.filterBtnFlag;
                }
                // Registering on every pass moves the listener to the current filterBtnFlag
                // object, or drops it when the view model or field is null.
                updateRegistration(0, viewModelFilterBtnFlag);


                // A null field or a null value leaves viewModelFilterBtnFlagGet null, which
                // safeUnbox turns into false, so the icon becomes GONE.
                if (viewModelFilterBtnFlag != null) {
                    // read viewModel.filterBtnFlag.get()
                    viewModelFilterBtnFlagGet = viewModelFilterBtnFlag.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.filterBtnFlag.get())
                safeUnboxViewModelFilterBtnFlagGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterBtnFlagGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxViewModelFilterBtnFlagGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.filterBtnFlag.get()) ? View.VISIBLE : View.GONE
            viewModelFilterBtnFlagViewVISIBLEViewGONE = ((safeUnboxViewModelFilterBtnFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // The command is read only when the view model changed or on a full refresh; a
            // flag-only change (0x1 & 0x6 = 0) leaves the click handler as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filterClickCommand
                    viewModelFilterClickCommand = viewModel.filterClickCommand;
                }
            }
        }
        // With a null view model, a null command is passed to the adapter.
        if ((dirtyFlags & 0x6L) != 0) {

                com.heytap.longvideo.common.binding.viewadapter.filter.TitleBarBindingAdapter.filterClick(this.searchHintIcon, viewModelFilterClickCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Visibility is reapplied for any of the three bits; for example, dirtyFlags 0x1 after
            // the flag turns false sets the icon to GONE.
            this.searchHintIcon.setVisibility(viewModelFilterBtnFlagViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.filterBtnFlag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.filterBtnFlag.get() is false
        flag 4 (0x10L): viewModel.filterBtnFlag.get() is true
    flag mapping end*/
}
