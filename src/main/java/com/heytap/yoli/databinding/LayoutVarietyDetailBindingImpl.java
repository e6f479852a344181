/*
 * Concrete binding for the variety detail screen. Its constructor maps 10 slots: slot 0 is the
 * LinearLayout root and slot 1 the title text, both found by tag, and slots 2 to 9 are found by id
 * through sViewsWithIds. The only bound value is backName. Setting it through setBackName or
 * setVariable id 101 raises bit 0x1 and schedules a rebind. executeBindings copies backName into
 * titleText when bit 0x1 or the invalidate-all bit 0x2 is set.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutVarietyDetailBindingImpl extends LayoutVarietyDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps resource ids to slots 2 to 9. For example, R.id.list goes to slot 5 and then to
        // varietyList. Slots 0 and 1 are absent because those views are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.R.id.actionbar, 2);
        sViewsWithIds.put(com.heytap.yoli.R.id.back, 3);
        sViewsWithIds.put(com.heytap.yoli.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.heytap.yoli.R.id.list, 5);
        sViewsWithIds.put(com.heytap.yoli.R.id.retry_container, 6);
        sViewsWithIds.put(com.heytap.yoli.R.id.no_wifi, 7);
        sViewsWithIds.put(com.heytap.yoli.R.id.error_tips, 8);
        sViewsWithIds.put(com.heytap.yoli.R.id.no_network_retry, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutVarietyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: two tagged views plus eight id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutVarietyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order; for example
        // errorTips comes from slot 8 and titleText from slot 1. Changing the id table means
        // updating these casts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the two views found by tag, the root and titleText, have their tags cleared. The
        // eight views found by id are left alone.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass writes the current mBackName, still null here, into titleText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing a pending 0x1 with 0x2 is harmless, since both bits pass the same 0x3
                // check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 101 is accepted. A non-null value that is not a String makes the cast throw
        // ClassCastException.
        if (101 == variableId) {
            setBackName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackName(@Nullable java.lang.String BackName) {
        // The field is written before the flag, so a pass that reads it after clearing the flags
        // sees this value or is followed by another pass.
        this.mBackName = BackName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 101 changed. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a set arriving mid-pass triggers a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String backName = mBackName;

        // For example, after setBackName("x") the dirty value is 0x1, 0x1 & 0x3 is nonzero, and
        // titleText shows "x".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, backName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backName
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
