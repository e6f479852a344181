/*
 * Concrete binding for the nickname dialog. The constructor collects ten views by ID into slots,
 * passes nine to the parent and keeps the ConstraintLayout root. The layout has no bound
 * variables, so invalidateAll sets a single bit and executeBindings only clears the flags without
 * touching any view. hasPendingBindings reports true until that pass has run.
 */
package com.heytap.yolilivetab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yolilivetab.R;

public class LivetabNicknameDialogBindingImpl extends LivetabNicknameDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root and has no ID entry; slots 1 through 9 come from these IDs.
        sViewsWithIds.put(R.id.nickname_title, 1);
        sViewsWithIds.put(R.id.nickname_input, 2);
        sViewsWithIds.put(R.id.et_bottomline, 3);
        sViewsWithIds.put(R.id.nickname_tip, 4);
        sViewsWithIds.put(R.id.nickname_clear, 5);
        sViewsWithIds.put(R.id.nickname_dice, 6);
        sViewsWithIds.put(R.id.nickname_neg, 7);
        sViewsWithIds.put(R.id.nickname_pos, 8);
        sViewsWithIds.put(R.id.vertical_line, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LivetabNicknameDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 sizes the array for slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LivetabNicknameDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent constructor: bindings[3] becomes bottomLine, bindings[5]
        // becomes clearButton, and so on. Swapping two entries of the same type would still
        // compile but bind the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag, used to find it, is cleared now that the field holds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once, so the first pass has flags to clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this layout defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Reading and zeroing the flags under the lock is the whole pass, since no view takes
            // a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: invalidate all
    flag mapping end*/
}
