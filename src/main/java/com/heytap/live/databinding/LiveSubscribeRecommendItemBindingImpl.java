/*
 * Binds the recommend item, whose root RecyclerView is the only mapped view. Its one variable, a
 * LiveItemListener, is accepted through setVariable or setItem and is only stored. executeBindings
 * clears the dirty flags without touching the view, so the listener is held for getItem rather
 * than applied to any view.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.LiveKeyValues;
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener;

public class LiveSubscribeRecommendItemBindingImpl extends LiveSubscribeRecommendItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no included layouts and no id lookups, mapBindings fills the single slot with the
        // root itself.
        sViewsWithIds = null;
    }

    public LiveSubscribeRecommendItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LiveSubscribeRecommendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        // Clears the root's binding tag once it has been mapped.
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and stays set until executeBindings clears it, so
                // hasPendingBindings is true meanwhile.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a LiveItemListener throws ClassCastException for the callback id;
        // any other id returns false.
        if (LiveKeyValues.callback == variableId) {
            setItem((LiveItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LiveItemListener Item) {
        // Only stores the listener; no dirty bit is set and no rebind is requested.
        this.item = Item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock; there is no view expression to apply afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
