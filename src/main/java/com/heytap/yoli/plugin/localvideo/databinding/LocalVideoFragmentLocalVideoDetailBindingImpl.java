/*
 * Concrete detail binding: finds the views of the detail layout and its included item, tracks
 * changed bindable values in a bit mask, and on rebind pushes the cover thumbnail through
 * ThumbnailBindings.bigThumb. Setters and invalidateAll set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings takes and clears the mask, calls bigThumb when mode,
 * height, width or the full-invalidate bit is set, then runs the included binding's own pending
 * bindings. Invalidation and the lifecycle owner are passed on to the included binding.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.BR;
import com.heytap.yoli.plugin.localvideo.R;

public class LocalVideoFragmentLocalVideoDetailBindingImpl extends LocalVideoFragmentLocalVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 is the root, 1 the cover image, 2 the included item binding placed
        // under the root, and 3 to 5 the views found only by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"local_video_local_play_detail_item"},
            new int[] {2},
            new int[] {R.layout.local_video_local_play_detail_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.local_video_scl, 3);
        sViewsWithIds.put(R.id.local_video_netabnormal_container, 4);
        sViewsWithIds.put(R.id.local_video_play_button, 5);
    }

    public LocalVideoFragmentLocalVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocalVideoFragmentLocalVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.heytap.yoli.plugin.localvideo.databinding.LocalVideoLocalPlayDetailItemBinding) bindings[2]
            , (com.heytap.playerwrapper.extension.gestureview.ShowChangeLayout) bindings[3]
            );
        // Clears the tags used to find these two views during mapping; setRootTag then ties the
        // root view to this binding.
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it; bit 0x10 is in the 0x1e test, so
                // the next pass calls bigThumb with whatever the fields hold, even a null mode.
                mDirtyFlags = 0x10L;
        }
        playDetailItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playDetailItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mode == variableId) {
            setMode((com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo) variable);
        }
        else if (BR.bitmapHeight == variableId) {
            // The cast unboxes an Integer; a null value throws NullPointerException and a
            // non-Integer throws ClassCastException.
            setBitmapHeight((int) variable);
        }
        else if (BR.bitmapWidth == variableId) {
            setBitmapWidth((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo Mode) {
        this.mode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    @Override
    public void setBitmapHeight(int bitmapHeight) {
        this.mBitmapHeight = bitmapHeight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bitmapHeight);
        super.requestRebind();
    }
    @Override
    public void setBitmapWidth(int bitmapWidth) {
        this.mBitmapWidth = bitmapWidth;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.bitmapWidth);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        playDetailItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocalVideoPlayerview((com.heytap.yoli.plugin.localvideo.databinding.LocalVideoLocalPlayDetailItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocalVideoPlayerview(com.heytap.yoli.plugin.localvideo.databinding.LocalVideoLocalPlayDetailItemBinding LocalVideoPlayerview, int fieldId) {
        // Only a change reported for all fields of the included binding is recorded, as bit 0x1; a
        // single field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setter running during this pass sets fresh bits
        // and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo mode = this.mode;
        int bitmapHeight = this.mBitmapHeight;
        int bitmapWidth = this.mBitmapWidth;
        // 0x1e covers mode, height, width and full invalidate but not 0x1: setMode gives 0x2 &
        // 0x1e = 0x2 and redraws the cover, while a change from the included item alone gives 0x1
        // & 0x1e = 0 and skips it.
        if ((dirtyFlags & 0x1eL) != 0) {
            com.heytap.yoli.plugin.localvideo.binding.ThumbnailBindings.bigThumb(this.coverImage, mode, bitmapHeight, bitmapWidth);
        }
        // Runs whatever the mask holds, so the included binding applies its own pending changes.
        executeBindingsOn(playDetailItem);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localVideoPlayerview
        flag 1 (0x2L): mode
        flag 2 (0x4L): bitmapHeight
        flag 3 (0x8L): bitmapWidth
        flag 4 (0x10L): null
    flag mapping end*/
}
