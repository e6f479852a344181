/*
 * Connects the subscribe screen's layout to a LoadingState value and passes it on to the nested
 * page-state binding. The public constructor has mapBindings walk the inflated tree into a
 * five-slot array. The private constructor takes the refresh layout and list from slots 3 and 4,
 * adopts the include in slot 2 as a contained binding, then invalidates everything.
 * setLoadingState and invalidateAll set bits in mDirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits, hands the state to the include when
 * either bit is set, and runs the include's own pending bindings.
 */
package com.heytap.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.BR;
import com.heytap.live.R;
import com.heytap.live.view.LoadingState;

/**
 * Binds live_activity_subscribe and pushes the loading state into its page-state include.
 */
public class LiveActivitySubscribeBindingImpl extends LiveActivitySubscribeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 the frame holding the page-state include (slot 2), and 3
        // and 4 the refresh layout and the list.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Registers the live_page_state include inside slot 1, so mapBindings creates a binding
        // for it and stores that binding in slot 2 rather than a bare view.
        sIncludes.setIncludes(1,
            new String[] {"live_page_state"},
            new int[] {2},
            new int[] {com.heytap.live.R.layout.live_page_state});
        // Views with ids but no expressions are found by id and put in the given slots; these slot
        // numbers must match the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout stateLayout;
    @NonNull
    private final com.heytap.live.databinding.LivePageStateBinding pageState;
    /**
     * Starts with every bit set so the binding counts as pending from creation; the constructor's
     * invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LiveActivitySubscribeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor because super() needs the typed
        // views from the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveActivitySubscribeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.heytap.mid_kit.common.view.RecyclerViewWithTopLineKt) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this view for binding lookup, now that it has been found.
        this.rootLayout.setTag(null);
        this.stateLayout = (android.widget.FrameLayout) bindings[1];
        this.stateLayout.setTag(null);
        this.pageState = (com.heytap.live.databinding.LivePageStateBinding) bindings[2];
        // Links the include to this binding, so a rebind the include requests is routed through
        // this one.
        setContainedBinding(this.pageState);
        // Tags the root view with this binding so DataBindingUtil.getBinding on that view can find
        // it.
        setRootTag(root);
        // Schedules the first pass; without it the include would not receive the initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 is loadingState.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind refreshes its views even when its own
        // state has not changed.
        pageState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work either here or in the include counts; the include is asked outside this
            // object's lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return pageState.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.state is the only id this layout accepts; any other id returns false so the caller
        // knows the variable was not set.
        if (BR.state == variableId) {
            setLoadingState((LoadingState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable LoadingState LoadingState) {
        // The field is written before the bit is set; executeBindings reads it after taking the
        // bits, so a value set just before a pass is still picked up.
        this.loadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners watching BR.state on this binding see the change.
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pageState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoadingState loadingState = this.loadingState;
        // Mask 0x3 covers the variable bit and the full-rebind bit. For example, after only
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the include still receives
        // the state, possibly null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.pageState.setViewModel(loadingState);
        }
        // Runs the include's bindings in this same pass so its views update now rather than
        // waiting for a separate rebind.
        executeBindingsOn(pageState);
    }
}
