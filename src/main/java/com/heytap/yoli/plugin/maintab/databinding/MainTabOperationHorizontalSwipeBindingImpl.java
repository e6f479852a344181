/*
 * Locates the swipe layout's views and exposes them through the base class. The bindings array is
 * filled from the root and handed to the base constructor. No variable ever reaches a view. Its
 * executeBindings pass only takes and clears the dirty flags, so pending bindings end after the
 * first pass.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.R;

public class MainTabOperationHorizontalSwipeBindingImpl extends MainTabOperationHorizontalSwipeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 5 of a 6-slot array. Slot 0 is the root ConstraintLayout,
        // which is found by its binding tag.
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvMore, 4);
        sViewsWithIds.put(R.id.main_tab_video_list, 5);
    }

    private long mDirtyFlags = -1L;

    public MainTabOperationHorizontalSwipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // The size 6 must stay in step with the highest slot in sViewsWithIds plus one.
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private MainTabOperationHorizontalSwipeBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the root's lookup tag once it has been found. The id-only views keep their tags.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and it stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs, because the constructor sets the
            // full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock means hasPendingBindings reports false as soon as this
        // pass has taken them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no observable field is watched.
        return false;
    }
}
