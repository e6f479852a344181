/*
 * Connects the release developer screen's views to the fields of ActivityDeveloperReleaseBinding.
 * mapBindings fills a 10-slot array using the include table and the id table, and the private
 * constructor passes the slots up in parameter order. Slot 0 is the root, slot 1 is the
 * mine_header binding, and slots 2 to 9 hold the id-mapped views. mDirtyFlags, guarded by this
 * object's lock, records invalidation and header changes until executeBindings clears it and
 * flushes the header.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;
import com.heytap.yoli.mine.ui.BindingVariableIds;

public class ActivityDeveloperReleaseBindingImpl extends ActivityDeveloperReleaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 10 matches the mapBindings count: the root, the header, and eight ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"mine_header"},
            new int[] {1},
            new int[] {R.layout.mine_header});
        // Entries are not in slot order, but each slot from 2 to 9 is used exactly once; for
        // example, buuid takes 7, while ssoid and uuid take 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.buuid, 7);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_pushId, 2);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.developer_text_pushId, 3);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.duid, 5);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.kkua, 4);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.ouid, 6);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.ssoid, 8);
        sViewsWithIds.put(com.heytap.yoli.mine.ui.R.id.uuid, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets 0x2;
     * bit 0x1 records header changes.
     */
    private long mDirtyFlags = -1L;

    public ActivityDeveloperReleaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDeveloperReleaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: buuidContainer from slot 7, mineHeader
        // from slot 1, the push id views from slots 2 and 3, then duid 5, kkua 4, ouid 6, ssoid 8
        // and uuid 9.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (com.heytap.browser.video.common.databinding.MineHeaderBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // The root LinearLayout has no public field and is kept privately; its tag is cleared once
        // it has been mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, then marks everything dirty and schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2, invalidates the header, then schedules a rebind.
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

    /**
     * Stores nothing and returns true for every id.
     */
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
     * Field 0 is mineHeader. Only the _all field id sets bit 0x1 and returns true, so 0x2 becomes
     * 0x3; any other id changes nothing and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDeveloperHeader((com.heytap.browser.video.common.databinding.MineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeveloperHeader(com.heytap.browser.video.common.databinding.MineHeaderBinding DeveloperHeader, int fieldId) {
        if (fieldId == BindingVariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Zeroes the flags under the lock, then executes the header's pending bindings.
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
