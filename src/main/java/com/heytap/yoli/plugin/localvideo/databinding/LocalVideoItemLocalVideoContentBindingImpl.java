/*
 * Binds one local-video list item: a root ConstraintLayout that holds a RoundImageView thumbnail
 * and a TextView for the duration. Each setter stores its value, sets its own bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the object lock
 * and refreshes only the views they affect. The thumbnail depends on the video info and both
 * bitmap sizes, while the duration text depends on the video info alone.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.yoli.plugin.localvideo.BR;
import com.heytap.yoli.plugin.localvideo.binding.ThumbnailBindingAdapter;
import com.heytap.yoli.plugin.localvideo.list.ui.LocalVideoTextFormatter;
import com.heytap.yoli.plugin.localvideo.view.RoundImageView;
import com.heytap.yoli.pluginmanager.plugin_api.bean.LocalVideoInfo;

public class LocalVideoItemLocalVideoContentBindingImpl extends LocalVideoItemLocalVideoContentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Finds the three bound views (root, thumbnail, duration text) in the inflated tree and passes
     * the resulting array to the private constructor.
     */
    public LocalVideoItemLocalVideoContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root layout, bindings[1] the thumbnail and bindings[2] the duration text.
     * The local field count of 0 means no observable fields are tracked, which is why
     * onFieldChange returns false.
     */
    private LocalVideoItemLocalVideoContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.durationText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Links this binding to the root view so later lookups on that view return it;
        // invalidateAll then marks everything dirty so the first pass fills both views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, and it lies inside both the 0xf mask and the 0x9
                // mask in executeBindings, so every view is refreshed.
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
        // The id BR.mode is the one routed to setVideoInfo. The bitmap ids go to their own
        // setters, and any other id returns false so the caller can tell this layout has no such
        // variable.
        if (BR.mode == variableId) {
            setVideoInfo((LocalVideoInfo) variable);
        }
        else if (BR.bitmapHeight == variableId) {
            // The Integer is unboxed for the int setter, so a null value here throws
            // NullPointerException.
            setBitmapHeight((Integer) variable);
        }
        else if (BR.bitmapWidth == variableId) {
            setBitmapWidth((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoInfo(@Nullable LocalVideoInfo VideoInfo) {
        this.mVideoInfo = VideoInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }
    @Override
    public void setBitmapHeight(int BitmapHeight) {
        this.mBitmapHeight = BitmapHeight;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bitmapHeight);
        super.requestRebind();
    }
    @Override
    public void setBitmapWidth(int BitmapWidth) {
        this.mBitmapWidth = BitmapWidth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bitmapWidth);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalVideoInfo videoInfo = mVideoInfo;
        int bitmapHeight = mBitmapHeight;
        int bitmapWidth = mBitmapWidth;
        String videoInfoDurationJavaLangObjectNull = null;

        // Example: after only setBitmapHeight the flags are 0x2, so this value is non-zero and the
        // thumbnail rebinds, but 0x2 & 0x9 is 0 and the duration text is left unchanged.
        long dirtyFlagsAndBitmapHeightAndBitmapWidth = dirtyFlags & 0xfL;
        if (dirtyFlagsAndBitmapHeightAndBitmapWidth != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                    // read videoInfo.duration
                    int videoInfoDuration = 0;
                    // read videoInfo != null
                    boolean videoInfoJavaLangObjectNull = false;

                    // If the video info is null the duration stays 0 and formatDuration(0) is
                    // still shown, so the text is always rewritten when the item changes.
                    videoInfoJavaLangObjectNull = (videoInfo) != (null);
                    if (videoInfoJavaLangObjectNull) {
                        videoInfoDuration = videoInfo.getDuration();
                    }

                    // read LocalVideoTextFormatter.formatDuration(videoInfo.duration)
                    videoInfoDurationJavaLangObjectNull = LocalVideoTextFormatter.formatDuration(videoInfoDuration);
                }
        }
        if ((dirtyFlagsAndBitmapHeightAndBitmapWidth) != 0) {
            // Runs on any of the four bits, so a change to width, height or video info reloads the
            // thumbnail with the current values of all three.
            ThumbnailBindingAdapter.bindLocalThumb(this.thumbnail, videoInfo, bitmapHeight, bitmapWidth);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, videoInfoDurationJavaLangObjectNull);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoInfo
        flag 1 (0x2L): bitmapHeight
        flag 2 (0x4L): bitmapWidth
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
