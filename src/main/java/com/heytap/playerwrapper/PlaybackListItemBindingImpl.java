/*
 * Concrete binding for playback_list_item, which has no variables and no binding expressions; the
 * root HeytapExoPlayerView is the only view tracked. mDirtyFlags records whether a rebind is
 * pending, but executeBindings only clears it because there is nothing to bind.
 */
package com.heytap.playerwrapper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.playerwrapper.ui.HeytapExoPlayerView;

public class PlaybackListItemBindingImpl extends PlaybackListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, all bits set, so hasPendingBindings is true before the first bind;
     * invalidateAll narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public PlaybackListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the root, into bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PlaybackListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HeytapExoPlayerView) bindings[0]
            );
        // Clears the layout tag string that DataBinderMapperImpl matched, and setRootTag then
        // stores this binding on the root.
        this.playerView.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
            // Every variable id is reported as set although nothing is stored, so setVariable
            // never returns false.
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
            // Reading and clearing under the lock means an invalidateAll arriving after this swap
            // sets the flag again instead of being lost.
            mDirtyFlags = 0;
        }
    }
}
