/*
 * Binds one image view, the layout's root, to the hotSpotPic string. setHotSpotPic stores the
 * string, sets bit 0x1 and requests a rebind. executeBindings later takes and clears the bits
 * under the lock, and passes the string to BindingAdapters.loadImage when bit 0x1 or the
 * construction bit 0x2 is set. Because the constructor runs invalidateAll, the first pass loads
 * whatever value is set by then, null included.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.DataBindingIds;

public class SearchVideoItemHotspotPicBindingImpl extends SearchVideoItemHotspotPicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    // views
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView picImage;

    public SearchVideoItemHotspotPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no id map: the only bound view is the root itself, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchVideoItemHotspotPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.picImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[0];
        // Clearing the tag removes the binding marker left in the layout.
        this.picImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls within mask 0x3 in executeBindings, so the image loads on the
                // first pass even if hotSpotPic was never set.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, and a non-String value throws ClassCastException.
        if (DataBindingIds.hotSpotPic == variableId) {
            setHotSpotPic((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHotSpotPic(@Nullable String hotSpotPic) {
        this.hotSpotPic = hotSpotPic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.heytap.yoli.plugin.searchvideo.DataBindingIds.hotSpotPic);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together means a set made during the pass triggers
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotSpotPic = this.hotSpotPic;


        // Example: after setHotSpotPic the flags are 0x1, and 0x1 & 0x3 is nonzero, so the image
        // reloads; with flags at 0 nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.picImage, hotSpotPic);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotSpotPic
        flag 1 (0x2L): null
    flag mapping end*/

}
