/*
 * Concrete binding for live_item_task_integration. The constructor walks the inflated tree once
 * with mapBindings, using the static id-to-slot table, and hands the views to the abstract parent
 * in the order it expects. The layout declares no variables, so the dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings only sets and clears one bit and never
 * touches a view.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public class LiveItemTaskIntegrationBindingImpl extends LiveItemTaskIntegrationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the array mapBindings returns. Slot 0 is the root, so the
        // five ids take 1 to 5 and the size passed below is 6. For example, task_desc sits at 3,
        // which is why bindings[3] feeds the taskDesc parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_icon, 1);
        sViewsWithIds.put(R.id.task_title, 2);
        sViewsWithIds.put(R.id.task_desc, 3);
        sViewsWithIds.put(R.id.task_todo, 4);
        sViewsWithIds.put(R.id.task_done, 5);
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x1
     * before any binding pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LiveItemTaskIntegrationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LiveItemTaskIntegrationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag mapBindings read from the root, then setRootTag links this binding
        // to the root view so later bind calls on it find the same instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only bit this binding uses.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags under the same lock invalidateAll takes, so after a pass
            // hasPendingBindings returns false until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
