/*
 * Binds the views of the mine header layout. A static table maps nine view ids to slots 1–9 of the
 * array that mapBindings fills from the root view. The private constructor casts each slot to its
 * view type and hands them to MineHeaderBinding. No bindable variables are declared, so
 * invalidateAll sets a single rebind bit and executeBindings only clears the flags without
 * touching any view.
 */
package com.heytap.browser.video.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.video.common.R;

public class MineHeaderBindingImpl extends MineHeaderBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indexes in the bindings array; slot 0 is left for the
     * root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_return, 1);
        sViewsWithIds.put(R.id.setting_return, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subscribe, 4);
        sViewsWithIds.put(R.id.edit_history, 5);
        sViewsWithIds.put(R.id.selectall_history, 6);
        sViewsWithIds.put(R.id.setting_select_title, 7);
        sViewsWithIds.put(R.id.cancel_history, 8);
        sViewsWithIds.put(R.id.action_button, 9);
    }

    public MineHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root plus the nine id slots. It must grow whenever an id is added
        // to the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must match MineHeaderBinding's constructor: slot 8 (cancel_history) is passed
     * first and slot 0, the root RelativeLayout, fifth. The 0 is the number of observed local
     * fields.
     */
    private MineHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tag on the root after mapping, before setRootTag stores this binding on the
        // root view.
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only flag this binding has.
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
        return true;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
