/*
 * Concrete binding for the like screen: it finds the views by their slot numbers and keeps the
 * included header's binding in step with its own. A bit mask of dirty flags records pending work.
 * It is set by invalidateAll and by header change callbacks, and cleared under the object lock
 * when executeBindings runs. No values of its own are bound; each rebind only forwards to the
 * header binding.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.R;
import com.heytap.browser.video.common.databinding.MineHeaderBinding;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.plugin.mine.BR;

public class MineTabActivityLikeBindingImpl extends MineTabActivityLikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Seven binding slots: slot 0 is the root, whose include of mine_header fills slot 1.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0,
                new String[]{"mine_header"},
                new int[]{1},
                new int[]{R.layout.mine_header});
        // Views that have ids but no bindings of their own get slots 2 to 6, matching the indexes
        // the private constructor casts.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.heytap.yoli.plugin.mine.R.id.like_recycler, 2);
        VIEW_IDS.put(com.heytap.yoli.plugin.mine.R.id.item_empty, 3);
        VIEW_IDS.put(com.heytap.yoli.plugin.mine.R.id.initial_loading, 4);
        VIEW_IDS.put(com.heytap.yoli.plugin.mine.R.id.refresh_loading, 5);
        VIEW_IDS.put(com.heytap.yoli.plugin.mine.R.id.refresh_text, 6);
    }

    /**
     * Bit 0x1 marks a header change and bit 0x2 a full invalidation; the starting value with all
     * bits set is replaced with 2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public MineTabActivityLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a seven-element array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private MineTabActivityLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the header binding, known to onFieldChange as id 0.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (MineHeaderBinding) bindings[1]
                , (RecyclerView) bindings[2]
                , (NearCircleProgressBar) bindings[5]
                , (TextView) bindings[6]
        );
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used, and setRootTag then tags
        // the root with this binding so a later bind call on it can find it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so any header-change bit is dropped and only the full
            // invalidation remains.
            mDirtyFlags = 2;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, even when this binding's own flags are
        // clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLikeHeader((MineHeaderBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) from the header marks this binding dirty; other field
     * ids return false.
     */
    private boolean onChangeLikeHeader(MineHeaderBinding LikeHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock so a change arriving during the rebind sets
            // them again rather than being lost; the copied value is not used further.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

}
