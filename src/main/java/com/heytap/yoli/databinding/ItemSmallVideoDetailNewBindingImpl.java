/*
 * Concrete binding for the item_small_video_detail_new layout. Its constructor locates the root
 * frame, the praise page and the video view, then invalidates once. setVariable routes three
 * variable ids to setters that only store the value. executeBindings clears the dirty bits and
 * pushes nothing to the views, so mode, publisher info and listener are simply held for callers
 * that read them back through the getters.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class ItemSmallVideoDetailNewBindingImpl extends ItemSmallVideoDetailNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for views found by id; slot 0 holds the root FrameLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_root, 1);
        sViewsWithIds.put(R.id.playback_view, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout itemRoot;

    public ItemSmallVideoDetailNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, praise page at 1, video view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSmallVideoDetailNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage) bindings[1]
            , (com.heytap.yoli.small.detail.ui.SmallVideoView) bindings[2]
            );
        this.itemRoot = (android.widget.FrameLayout) bindings[0];
        this.itemRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough: any nonzero value makes hasPendingBindings return true.
                mDirtyFlags = 0x8L;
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
        // 40: publisherInfo, 90: listener, 17: mode
        if (40 == variableId) {
            setPublisherInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo) variable);
        }
        else if (90 == variableId) {
            setListener((com.heytap.yoli.detail.adapter.ArticleClickListener) variable);
        }
        else if (17 == variableId) {
            setMode((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublisherInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.PublisherInfo PublisherInfo) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so the views do
        // not change as a result.
        this.mPublisherInfo = PublisherInfo;
    }
    @Override
    public void setListener(@Nullable com.heytap.yoli.detail.adapter.ArticleClickListener Listener) {
        this.mListener = Listener;
    }
    @Override
    public void setMode(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Mode) {
        this.mMode = Mode;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the same lock the other methods use; there are no views for
            // the snapshot to drive.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so there are no observed fields to match.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
