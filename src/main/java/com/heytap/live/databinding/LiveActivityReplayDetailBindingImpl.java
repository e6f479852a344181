/*
 * Concrete binding for the replay-detail layout. The constructor looks up the player view into a
 * two-slot array (root at 0, player at 1), hands the player to the base class and marks the
 * binding dirty. With no variables and no observed fields, a rebind pass only clears the flag, so
 * the flag just tracks whether a pass is still pending.
 */
package com.heytap.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.R;

public class LiveActivityReplayDetailBindingImpl extends LiveActivityReplayDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only rp_player gets a slot, and sIncludes is null because the layout has no include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rp_player, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LiveActivityReplayDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the player.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LiveActivityReplayDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed for changes.
        super(bindingComponent, root, 0
            , (com.heytap.liveplayer.widget.ReplayPlayerView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for a full rebind.
                mDirtyFlags = 0x1L;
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
                // Returns true for any id and stores nothing, as there are no variables.
                return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can ever be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update; clearing the flags ends the pending pass.
            mDirtyFlags = 0;
        }
    }
}
