/*
 * Binds the long-video page-group layout to a VideoMainViewModel. The layout is a root
 * LinearLayout holding a title bar, an included search layout, a status-bar placeholder, a tab
 * layout and a pager. Setters and observable callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later snapshots and clears those bits, then pushes the filter flag, the
 * filter click command and the tab command into the views. The included search binding gets the
 * same view model and lifecycle owner, and it is rebound after this layout's own views, so
 * invalidating or querying this binding also covers it.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.longvideo.common.binding.command.BindingCommand;
import com.heytap.longvideo.common.binding.viewadapter.titlebar.TitleBarBindingAdapter;
import com.heytap.longvideo.common.binding.viewadapter.viewpager.PageScrollBindingAdapter;
import com.heytap.longvideo.core.BindingVariables;
import com.heytap.longvideo.core.R;
import com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel;

public class AarFragmentLongvideoPageGroupBindingImpl extends AarFragmentLongvideoPageGroupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a filterBtnFlag change, 0x2 a change in the search layout, 0x4 a new view
     * model and 0x8 a full invalidation. The -1 start value is replaced by 0x8 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Root slot 0 includes arr_layout_search, whose binding lands at index 3 of the six-slot
        // bindings array. statueBarHolder and tabs carry ids but no expressions, and take indices
        // 4 and 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"arr_layout_search"},
            new int[] {3},
            new int[] {R.layout.arr_layout_search});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statueBarHolder, 4);
        sViewsWithIds.put(R.id.tabs, 5);
    }

    public AarFragmentLongvideoPageGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a six-slot array, one slot per bound
        // or id-tagged view, which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AarFragmentLongvideoPageGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the ids 0 and 1 that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2
                , (com.heytap.longvideo.common.widget.CommonXTitleBar) bindings[1]
                , (com.heytap.longvideo.core.databinding.ArrLayoutSearchBinding) bindings[3]
                , (android.view.View) bindings[4]
                , (com.heytap.nearx.uikit.widget.NearTabLayout) bindings[5]
                , (com.heytap.longvideo.core.ui.home.adapter.VideoMainViewPager) bindings[2]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate these views during mapBindings; setRootTag then lets the
        // root view resolve back to this binding.
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views reflect the view model once one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 lies in both masks
                // executeBindings tests (0xd and 0xc).
                mDirtyFlags = 0x8L;
        }
        // The included search binding is invalidated separately because its views are not covered
        // by this binding's flags.
        layoutSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included search layout counts as pending here, since executeBindings
        // rebinds it through executeBindingsOn.
        if (layoutSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, so the caller can
        // tell that the variable does not belong to this layout.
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
            // Bit 0x4 reruns both the filter-flag block and the command block, since both masks
            // 0xd and 0xc include it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included search binding observes with the same lifecycle owner as this
        // one.
        layoutSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is viewModel.filterBtnFlag and 1
        // is the search layout binding. Returning true tells the base class that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilterBtnFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSearchLayout((com.heytap.longvideo.core.databinding.ArrLayoutSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilterBtnFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelFilterBtnFlag, int fieldId) {
        // Only whole-object changes (BindingVariables._all), which ObservableField.set reports,
        // mark the flag dirty; other property ids are ignored.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchLayout(com.heytap.longvideo.core.databinding.ArrLayoutSearchBinding SearchLayout, int fieldId) {
        // A change reported by the included search binding sets bit 0x2. That binding's own views
        // are refreshed by the executeBindingsOn call at the end of executeBindings.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelFilterBtnFlag = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelFilterBtnFlag1 = null;
        boolean viewModelFilterBtnFlagUnboxed = false;
        BindingCommand<Integer> viewPageSelectedCommand = null;
        com.heytap.longvideo.core.ui.home.vm.VideoMainViewModel viewModel = mViewModel;
        BindingCommand titleBarRightClick = null;

        // Mask 0xd covers a filter-flag change, a new view model or an invalidation. For example,
        // after setViewModel alone the flags are 0x4, and 0x4 & 0xd = 0x4 selects this block.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.filterBtnFlag
                    viewModelFilterBtnFlag1 = viewModel.filterBtnFlag;
                }
                // Registering under id 0, or dropping the registration when the field is null,
                // routes later set calls on filterBtnFlag to onFieldChange.
                updateRegistration(0, viewModelFilterBtnFlag1);


                // A missing view model, field or value leaves viewModelFilterBtnFlag null, which
                // safeUnbox turns into false, so the right drawable is hidden.
                if (viewModelFilterBtnFlag1 != null) {
                    // read viewModel.filterBtnFlag.get()
                    viewModelFilterBtnFlag = viewModelFilterBtnFlag1.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.filterBtnFlag.get())
                viewModelFilterBtnFlagUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterBtnFlag);
        }
        // Mask 0xc excludes bit 0x1, so a filter-flag change alone does not reread the commands:
        // with flags 0x1, 0x1 & 0xc = 0 and this block is skipped.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.viewPageBindingCommand
                    viewPageSelectedCommand = viewModel.tabClickCommand;
                    // read viewModel.titleBarRightDrawableClick
                    titleBarRightClick = viewModel.filterClickCommand;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                this.titleBar.setCommonXBarRightDrawableVisibility(viewModelFilterBtnFlagUnboxed);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Only the click command comes from the view model; null is passed for the
                // adapter's other argument.
                TitleBarBindingAdapter.setCommonXBarTitle(this.titleBar, null, titleBarRightClick);
                this.layoutSearch.setViewModel(viewModel);
                // The pager gets only the command read from tabClickCommand; null fills the
                // adapter's other two arguments.
                PageScrollBindingAdapter.setCommonXOnPageScrolledCommand(this.viewPager, null, viewPageSelectedCommand, null);
        }
        // Runs after layoutSearch.setViewModel above, so the included binding applies the new view
        // model in this same pass.
        executeBindingsOn(layoutSearch);
    }
}
