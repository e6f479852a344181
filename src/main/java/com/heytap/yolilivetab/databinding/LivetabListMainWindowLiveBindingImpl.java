/*
 * Concrete binding for the window-live layout, which has no variables or included layouts. It maps
 * the root and five views found by id into slots, and keeps the dirty-flag bookkeeping that the
 * binding base class expects.
 */
package com.heytap.yolilivetab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yolilivetab.R;

public class LivetabListMainWindowLiveBindingImpl extends LivetabListMainWindowLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are six slots. The root WindowLive is slot 0 and the five ids fill slots 1 to 5,
        // matching the constructor casts: the close button is 4 and the volume button is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view_window, 1);
        sViewsWithIds.put(R.id.window_loading, 2);
        sViewsWithIds.put(R.id.window_reload, 3);
        sViewsWithIds.put(R.id.window_close, 4);
        sViewsWithIds.put(R.id.window_volumn, 5);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LivetabListMainWindowLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LivetabListMainWindowLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.browser.player.ui.PlayerView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.heytap.yolilivetab.home_list.view.WindowLive) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.windowLive.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing else to track.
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
        // Returns true for any id while storing nothing, since this binding has no variables.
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
            // Clearing the flags makes hasPendingBindings return false; there are no views to
            // update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
