/*
 * Concrete binding for livetab_list_main. It maps the inflated views into slots, keeps a
 * dirty-flag word, and pushes the current LivetabState into the included page-state binding when
 * the state changes or a full rebind is asked for. Setters set bits and request a rebind.
 * executeBindings reads and clears the bits under the lock, then runs the child's pending bindings
 * on every pass.
 */
package com.heytap.yolilivetab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.yolilivetab.DataBindingIds;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.LivetabState;

public class LivetabListMainBindingImpl extends LivetabListMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the ConstraintLayout root. Slot 1 is the RelativeLayout that receives the
        // included livetab_page_state layout, whose binding lands in slot 2. Slots 3 and 4 come
        // from the id lookups.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"livetab_page_state"},
            new int[] {2},
            new int[] {R.layout.livetab_page_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_refresh_layout, 3);
        sViewsWithIds.put(R.id.live_list, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x1: included layout changed, 0x4: state changed, 0x8: rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LivetabListMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LivetabListMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.heytap.yolilivetab.databinding.LivetabPageStateBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is exposed by the base class as pageContainer, so its tag is cleared through that
        // field rather than a private one.
        this.pageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR leaves only the full-rebind bit. pageState is
                // invalidated too, because its flags are separate.
                mDirtyFlags = 0x8L;
        }
        pageState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when no bit is set here, pending work in pageState still counts.
        if (pageState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns false for any other id, so callers can tell that the variable is not part of
            // this layout.
            if (DataBindingIds.isFromChannel == variableId) {
                setIsFromChannel((Boolean) variable);
            }
            else if (DataBindingIds.state == variableId) {
                setState((LivetabState) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setIsFromChannel(@Nullable Boolean IsFromChannel) {
        // Stored only: no flag is set, and executeBindings never reads mIsFromChannel.
        this.mIsFromChannel = IsFromChannel;
    }
    @Override
    public void setState(@Nullable LivetabState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding observes with the same lifecycle.
        pageState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageState((com.heytap.yolilivetab.databinding.LivetabPageStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageState(com.heytap.yolilivetab.databinding.LivetabPageStateBinding PageState, int fieldId) {
        switch (fieldId) {
            // _all arrives for any change in the child. Setting 0x1 alone does not resend the
            // state, because 0x1 is outside the 0xc mask in executeBindings.
            case DataBindingIds._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.yolilivetab.view.LivetabState state = mState;
        // If setState is called after a finished pass, the flags are 0x4, and 0x4 & 0xc is
        // non-zero. pageState.setState then receives the new value, which may be null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.pageState.setState(state);
        }
        executeBindingsOn(pageState);
    }
}
