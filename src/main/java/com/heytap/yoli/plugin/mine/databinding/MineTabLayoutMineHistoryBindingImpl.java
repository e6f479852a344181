/*
 * Concrete binding for the history tab layout. A static table maps four view ids to slots 1 to 4
 * of the array that mapBindings fills while walking the root, and slot 0 holds the root
 * ConstraintLayout. The private constructor hands those slots to the base class fields. The layout
 * declares no variables, so no method here updates views; the only state is mDirtyFlags, which
 * invalidateAll sets and executeBindings clears under the same lock.
 */
package com.heytap.yoli.plugin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.yoli.plugin.mine.R;

public class MineTabLayoutMineHistoryBindingImpl extends MineTabLayoutMineHistoryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // The slot numbers must match the casts in the private constructor: 1 is the LinearLayout,
        // 2 and 3 the TextViews, and 4 the RecyclerView.
        viewsWithIds.put(R.id.mine_history_container, 1);
        viewsWithIds.put(R.id.mine_watch_history, 2);
        viewsWithIds.put(R.id.mine_find_more, 3);
        viewsWithIds.put(R.id.mine_history_recycler, 4);
    }

    public MineTabLayoutMineHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 5 covers the root in slot 0 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private MineTabLayoutMineHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes findMore, slot 1 becomes historyContainer, slot 4 becomes
        // mineHistoryRecycler and slot 2 becomes watchHistory.
        super(bindingComponent, root, 0, (TextView) bindings[3], (LinearLayout) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tag is cleared on the root, and setRootTag then ties the root view to this binding
        // so later bind(view) calls can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This accepts any variableId and stores nothing, since the layout has no variables to
        // set.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to mark the whole binding dirty; requestRebind then schedules
            // executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction or invalidateAll until executeBindings resets the
            // flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock is the whole rebind, because there are no
        // expressions to evaluate.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
