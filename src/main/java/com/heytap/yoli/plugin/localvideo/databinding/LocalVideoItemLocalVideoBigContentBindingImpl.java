/*
 * Concrete big item binding: finds its three views by tag, keeps a four-bit dirty mask, and on
 * rebind refreshes the thumbnail and the duration text. Each setter stores its value, sets its bit
 * under the lock, notifies observers and requests a rebind. executeBindings takes and clears the
 * mask and calls ThumbnailBindings.showThumb when any bit is set. It rewrites the duration text
 * only when mode changed or everything was invalidated.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.BR;

public class LocalVideoItemLocalVideoBigContentBindingImpl extends LocalVideoItemLocalVideoBigContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids and no includes: mapBindings finds the root, thumbnail and duration views by
        // their binding tags and places them in slots 0 to 2.
        sViewsWithIds = null;
    }
    /**
     * The root ConstraintLayout, kept here so its tag can be cleared; the base class has no field
     * for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LocalVideoItemLocalVideoBigContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LocalVideoItemLocalVideoBigContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.yoli.plugin.localvideo.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbImage.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the 0xf and 0x9 tests, so a full invalidate redraws the thumbnail
                // and the duration together.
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
        if (BR.mode == variableId) {
            setMode((com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo) variable);
        }
        else if (BR.bitmapHeight == variableId) {
            // The cast unboxes an Integer; a null value throws NullPointerException.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    @Override
    public void setBitmapHeight(int bitmapHeight) {
        this.mBitmapHeight = bitmapHeight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bitmapHeight);
        super.requestRebind();
    }
    @Override
    public void setBitmapWidth(int bitmapWidth) {
        this.mBitmapWidth = bitmapWidth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bitmapWidth);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so values changed during this pass set new bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String importListUiLocalVideoFormatUtilsTimeFormateModeDurationMode = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo mode = this.mode;
        int modeDuration = 0;
        int bitmapHeight = this.mBitmapHeight;
        int bitmapWidth = this.mBitmapWidth;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0x9 means mode or full invalidate, so only those recompute the text; changes to the
            // bitmap size never reach timeFormate.
            if ((dirtyFlags & 0x9L) != 0) {

                // A null mode leaves the duration at 0, and timeFormate(0) is still used as the
                // text.
                if (mode != null) {
                    // read mode.duration
                    modeDuration = mode.getDuration();
                }

                // read com.heytap.yoli.plugin.localvideo.list.ui.LocalVideoFormatUtils.timeFormate(mode.duration)
                importListUiLocalVideoFormatUtilsTimeFormateModeDurationMode = com.heytap.yoli.plugin.localvideo.list.ui.LocalVideoFormatUtils.timeFormate(modeDuration);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Any of the four bits reaches this call. For example, setBitmapWidth gives 0x4: 0x4 &
            // 0xf = 0x4 calls showThumb, while 0x4 & 0x9 = 0 leaves the duration text as it was.
            com.heytap.yoli.plugin.localvideo.binding.ThumbnailBindings.showThumb(this.thumbImage, mode, bitmapHeight, bitmapWidth);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, importListUiLocalVideoFormatUtilsTimeFormateModeDurationMode);
        }
    }
    /**
     * All bits start set, but invalidateAll in the constructor replaces the mask with 0x8 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): bitmapHeight
        flag 2 (0x4L): bitmapWidth
        flag 3 (0x8L): null
    flag mapping end*/
}
