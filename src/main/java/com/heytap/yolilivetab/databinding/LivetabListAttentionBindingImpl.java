/*
 * Binds the attention list layout: a root LinearLayout, a RelativeLayout holding an included
 * living-state layout, a refresh layout and a list. It forwards the current LivetabState into the
 * included binding. Setters store a value, set a bit in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the lock and pushes the state into
 * livingState only when the state bit or the full-rebind bit is set. The included binding is
 * watched as local field 0, so its own changes also schedule a pass.
 */
package com.heytap.yolilivetab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.yolilivetab.DataBindingIds;
import com.heytap.yolilivetab.R;
import com.heytap.yolilivetab.view.LivetabState;

public class LivetabListAttentionBindingImpl extends LivetabListAttentionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots. The layout included inside slot 1 lands in slot 2, and the
        // refresh layout and the list, found by id, fill slots 3 and 4, which matches the casts in
        // the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"livetab_subscribe_living_state"},
            new int[] {2},
            new int[] {R.layout.livetab_subscribe_living_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_refresh_layout, 3);
        sViewsWithIds.put(R.id.live_list, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    // 0x1: included layout changed, 0x4: state changed, 0x8: rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LivetabListAttentionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LivetabListAttentionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.heytap.yolilivetab.databinding.LivetabSubscribeLivingStateBinding) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR leaves only the full-rebind bit. The included binding
                // keeps separate flags, so it is invalidated too.
                mDirtyFlags = 0x8L;
        }
        livingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (livingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // Only the field is stored. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mIsFromChannel.
        this.mIsFromChannel = IsFromChannel;
    }
    @Override
    public void setState(@Nullable LivetabState State) {
        this.mState = State;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost while executeBindings is clearing
            // the flags. A bit set just after the clear stays for the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        livingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageState((com.heytap.yolilivetab.databinding.LivetabSubscribeLivingStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageState(com.heytap.yolilivetab.databinding.LivetabSubscribeLivingStateBinding PageState, int fieldId) {
        switch (fieldId) {
            // Any field change in the included binding sets 0x1 and returns true so a rebind is
            // scheduled. Other field ids are ignored.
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
        // 0xc is 0x4 | 0x8. After invalidateAll the flags are 0x8, and 0x8 & 0xc = 0x8, so the
        // state is pushed. With only 0x1 set, 0x1 & 0xc = 0 and the state is not pushed, but the
        // included binding still runs its own pending work on the next line.
        if ((dirtyFlags & 0xcL) != 0) {

            this.livingState.setState(state);
        }
        executeBindingsOn(livingState);
    }
}
