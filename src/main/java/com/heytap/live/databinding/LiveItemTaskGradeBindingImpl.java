/*
 * Connects the task grade layout to its five view fields and keeps only the invalidate bit as
 * dirty state, because no variables are tracked. A rebind clears that bit without touching any
 * view.
 */
package com.heytap.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.R;

public class LiveItemTaskGradeBindingImpl extends LiveItemTaskGradeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Four ids fill slots 1 to 4. With the root card in slot 0, they make up the five slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.task_grade, 1);
        sViewsWithIds.put(R.id.task_view_privileges, 2);
        sViewsWithIds.put(R.id.task_progress, 3);
        sViewsWithIds.put(R.id.task_empirical, 4);
    }

    public LiveItemTaskGradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LiveItemTaskGradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: gradeCard from slot 0,
        // empiricalText from 4, gradeText from 1, progressBar from 3 and privilegesText from 2.
        super(bindingComponent, root, 0
            , (com.heytap.live.view.cardview.CustomCardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.heytap.nearx.uikit.widget.progress.NearHorizontalProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root card's tag. setRootTag then attaches this binding to root so it can be
        // found again from the view.
        this.gradeCard.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1, replacing the all-ones initial value, and requests a first
        // rebind.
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
            // Returns true until executeBindings has run and cleared the bit, and again whenever a
            // later invalidateAll sets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No id is matched, so every call reports success and stores nothing.
        boolean variableSet = true;
            return variableSet;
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
        // The flags are zeroed under the same lock that invalidateAll uses, so hasPendingBindings
        // turns false after this pass.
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
