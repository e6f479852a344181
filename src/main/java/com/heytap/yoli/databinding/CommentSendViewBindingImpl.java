/*
 * Concrete binding for comment_send_view. Its constructor maps the tree into four slots and hands
 * them to the parent's typed fields, then schedules one rebind. With no variables and no observed
 * fields, the dirty-flag cycle only sets and clears a single bit.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class CommentSendViewBindingImpl extends CommentSendViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root is slot 0 and becomes rootLayout; the three views with ids fill slots 1 to 3.
        sViewsWithIds.put(R.id.divider_line, 1);
        sViewsWithIds.put(R.id.comment_input, 2);
        sViewsWithIds.put(R.id.comment_send, 3);
    }

    public CommentSendViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommentSendViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed (count 0), and slot 0, the root itself, is passed as rootLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Tags the root with this binding, so bind on the same view later returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so hasPendingBindings stays true until the next pass
                // clears it.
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
        boolean variableSet = true;
            // No variable is stored; the result is true for every id.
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
            // Taking and zeroing the flags under the lock ends the pending state; no view is
            // written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
