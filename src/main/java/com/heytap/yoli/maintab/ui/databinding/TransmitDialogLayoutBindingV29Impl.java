/*
 * Binds the same transmit dialog views as the other implementation, but to a tree whose root is a
 * LinearLayout. mapBindings fills one array from the tree, with the root at index 0 and the id'd
 * views at the indices listed in sViewsWithIds. The private constructor casts those entries into
 * the superclass fields. The remaining methods keep only a single dirty flag: setting it requests
 * a rebind, and executeBindings clears it.
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.maintab.ui.R;

public class TransmitDialogLayoutBindingV29Impl extends TransmitDialogLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The index table is identical to the one in TransmitDialogLayoutBindingImpl, so both classes
     * must see the same sixteen ids for the shared superclass fields to line up.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.share_layout, 1);
        sViewsWithIds.put(R.id.wechat_friend, 2);
        sViewsWithIds.put(R.id.wechat_friend_circle, 3);
        sViewsWithIds.put(R.id.share_sina, 4);
        sViewsWithIds.put(R.id.layout_collect, 5);
        sViewsWithIds.put(R.id.collect, 6);
        sViewsWithIds.put(R.id.collect_text, 7);
        sViewsWithIds.put(R.id.user_op_layout, 8);
        sViewsWithIds.put(R.id.layout_no_interest, 9);
        sViewsWithIds.put(R.id.no_interest, 10);
        sViewsWithIds.put(R.id.layout_report, 11);
        sViewsWithIds.put(R.id.report, 12);
        sViewsWithIds.put(R.id.copy_link, 13);
        sViewsWithIds.put(R.id.more, 14);
        sViewsWithIds.put(R.id.bottom_line, 15);
        sViewsWithIds.put(R.id.cancel, 16);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TransmitDialogLayoutBindingV29Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings allocates 17 entries, index 0 for the root and 1 through 16 for the mapped
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TransmitDialogLayoutBindingV29Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[14]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[10]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[12]
            , (android.view.View) bindings[1]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[4]
            , (android.view.View) bindings[8]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[2]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[3]
            );
        // The cast throws ClassCastException if the root of the inflated variant is not a
        // LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches the binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Sets the dirty flag and schedules a pass in which executeBindings only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because hasPendingBindings only tests for nonzero.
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
        // No variable is stored, yet true is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false tells the base class that no observed field change needs a rebind, which holds
        // because none is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed together under the lock, so a concurrent invalidateAll
            // is either cleared here or leaves the flags set for another pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
