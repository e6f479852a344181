/*
 * Connects an inflated live_item_follow_recommend tree to LiveItemFollowRecommendBinding.
 * mapBindings places the root LinearLayout in slot 0 and the list, found by its id, in slot 1. The
 * parent receives the list, while the root is held in a private field. The constructor ends with
 * invalidateAll, which sets mDirtyFlags and asks for a rebind. executeBindings then only clears
 * that flag, since no variables or observed fields exist.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.live.R;

public class LiveItemFollowRecommendBindingImpl extends LiveItemFollowRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot number here is the index the private constructor reads for the RecyclerView.
        sViewsWithIds.put(R.id.recomemd_list, 1);
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;

    public LiveItemFollowRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                @NonNull View root) {
        // 2 is the root plus one mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LiveItemFollowRecommendBindingImpl(DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // The cast assumes the layout's root is a LinearLayout; a different root type would fail
        // here with a ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so a later bind of the same view can find it.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock so a concurrent hasPendingBindings sees either the old or new
            // value, never a partial state.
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
        // Every id is reported as handled, though nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the parent, no observable is registered, so this is not
        // reached with real changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
