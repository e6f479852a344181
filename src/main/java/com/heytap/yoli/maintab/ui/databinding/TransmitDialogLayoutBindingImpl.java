/*
 * Builds the concrete transmit dialog binding for a tree whose root is a ConstraintLayout. The
 * public constructor has mapBindings walk the tree once and fill an array: slot 0 holds the root
 * and slots 1 to 16 hold the views whose ids are registered in sViewsWithIds. The private
 * constructor casts each slot and passes it to the superclass. The binding has no variables or
 * observed fields, so the dirty-flag methods only track whether a rebind was requested, and
 * executeBindings just clears that request.
 */
package com.heytap.yoli.maintab.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.maintab.ui.R;

public class TransmitDialogLayoutBindingImpl extends TransmitDialogLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and each slot must match the index the
     * private constructor reads. For example, R.id.cancel maps to 16 and is read back as
     * bindings[16] for the cancel TextView.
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
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TransmitDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, one root slot plus 16 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private TransmitDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Requests the first executeBindings pass, which has nothing to bind and only resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts every id and stores nothing, so no call here ever schedules a rebind.
        boolean variableSet = true;
        return variableSet;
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
            // Resetting the flags to 0 under the lock makes hasPendingBindings return false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
