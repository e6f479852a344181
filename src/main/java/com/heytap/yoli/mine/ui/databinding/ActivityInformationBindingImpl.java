/*
 * Connects the information screen's views to the fields of ActivityInformationBinding. mapBindings
 * fills a 4-slot array from the include table and the id table, and the private constructor passes
 * the slots up in order. Slot 0 is the root container, slot 1 the header binding, and slots 2 and
 * 3 the tab layout and pager. mDirtyFlags, guarded by this object's lock, tracks invalidation and
 * header changes until executeBindings clears it and flushes the header.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;
import com.heytap.yoli.mine.ui.BindingVariableIds;

public class ActivityInformationBindingImpl extends ActivityInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots (root, header, tab layout and pager); the size must equal the count given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {1},
            new int[] {R.layout.mine_header});
        // Only tab_layout and viewpager get id slots; the root and the header get slots 0 and 1
        // from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.tab_layout, 2);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.viewpager, 3);
    }

    /**
     * Starts at -1 (all bits set) until invalidateAll sets 0x2; bit 0x1 marks a header change.
     */
    private long mDirtyFlags = -1L;

    public ActivityInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the root in slot 0 is exposed as the container field rather than being kept
        // privately.
        super(bindingComponent, root, 1
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.heytap.nearx.uikit.widget.NearTabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // The root's tag is cleared through container, because that field is the root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, invalidates the header so it rebinds too, then schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mineHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mineHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mineHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header binding; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessageHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all field id sets bit 0x1 and returns true, for example turning 0x2 into 0x3.
     */
    private boolean onChangeMessageHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding MessageHeader, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes the flags under the lock so that later changes set new bits, then executes the
     * header's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mineHeader);
    }
}
