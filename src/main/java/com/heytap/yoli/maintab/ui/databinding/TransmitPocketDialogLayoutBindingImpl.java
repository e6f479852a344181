/*
 * Builds the pocket transmit dialog binding for a ConstraintLayout-rooted tree. mapBindings fills
 * a ten-slot array, with the root in slot 0 and the nine id'd views in the slots given by
 * sViewsWithIds, and the private constructor casts those into the superclass fields. No variables
 * exist, so the remaining methods only manage one dirty flag that requests a rebind and is cleared
 * by executeBindings.
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.maintab.ui.R;

public class TransmitPocketDialogLayoutBindingImpl extends TransmitPocketDialogLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot here must match the index cast in the private constructor. For example,
     * R.id.share_layout is slot 1 and R.id.user_op_layout is slot 6, and both are cast to
     * HorizontalScrollView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.share_layout, 1);
        sViewsWithIds.put(R.id.wechat_friend, 2);
        sViewsWithIds.put(R.id.wechat_friend_circle, 3);
        sViewsWithIds.put(R.id.share_sina, 4);
        sViewsWithIds.put(R.id.copy_link, 5);
        sViewsWithIds.put(R.id.user_op_layout, 6);
        sViewsWithIds.put(R.id.more, 7);
        sViewsWithIds.put(R.id.bottom_line, 8);
        sViewsWithIds.put(R.id.cancel, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TransmitPocketDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root plus nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransmitPocketDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[5]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[2]
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        // Requests the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so one bit suffices.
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
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing happen together under the lock, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
