/*
 * Binds an inflated live_item_no_more_data tree whose root is itself the text view handed to
 * LiveItemNoMoreDataBinding. There is no id table, so mapBindings fills only slot 0 with the root.
 * The constructor passes slot 0 to the parent, tags the root with this binding and marks the
 * binding dirty. executeBindings only clears the dirty flag.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LiveItemNoMoreDataBindingImpl extends LiveItemNoMoreDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public LiveItemNoMoreDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // A count of 1 holds just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LiveItemNoMoreDataBindingImpl(DataBindingComponent bindingComponent,
                                          View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // noMoreText is the root, so this clears the root's tag before setRootTag sets it to this
        // binding.
        this.noMoreText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
