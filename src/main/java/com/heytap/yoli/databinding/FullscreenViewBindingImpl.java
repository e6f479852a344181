/*
 * Ties the full-screen player layout to its typed binding. The constructor fills eleven slots
 * through mapBindings, casts them into the superclass fields and marks a full rebind. Each setter,
 * directly or through setVariable, stores its value, sets its own dirty bit and schedules a
 * rebind; executeBindings then forwards only the variables whose bit, or the full-rebind bit, is
 * set into the playback-end include before binding both includes. Invalidation, pending checks and
 * the lifecycle owner also pass down to both includes.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.yoli.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

/**
 * Binds fullscreen_view, the full-screen player page. Its four variables are handed to the
 * landscape playback-end include; the album include is rebound with it.
 */
public class FullscreenViewBindingImpl extends FullscreenViewBinding {

    /**
     * Names the two includes under root slot 0 so that mapBindings can create their bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the playback-end include is slot 1 and the album include slot 2; the
        // views with ids take slots 3 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"relative_video_playback_end_land", "playback_album_item"},
            new int[] {1, 2},
            new int[] {R.layout.relative_video_playback_end_land, R.layout.playback_album_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mask_top, 3);
        sViewsWithIds.put(R.id.cover_image, 4);
        sViewsWithIds.put(R.id.fullscreen_back, 5);
        sViewsWithIds.put(R.id.fullscreen_title, 6);
        sViewsWithIds.put(R.id.fullscreen_share, 7);
        sViewsWithIds.put(R.id.album_container, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.gesture_layout, 10);
    }

    public FullscreenViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the eleven-slot array that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FullscreenViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass field order, not slot order: slot 1, the
        // playback-end include, comes fifth and slot 2, the album include, eighth.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.heytap.yoli.databinding.RelativeVideoPlaybackEndLandBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.heytap.playerwrapper.databinding.PlaybackAlbumItemBinding) bindings[2]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[9]
            , (com.heytap.playerwrapper.extension.gestureview.ShowChangeLayout) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; bits 0 to 3 are the variables.
                mDirtyFlags = 0x10L;
        }
        // Both includes also get a full rebind, so one call refreshes the whole screen.
        videoEndLandBinding.invalidateAll();
        albumItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own set, a pending change in either include still counts as pending.
        return videoEndLandBinding.hasPendingBindings() || albumItemBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each cast throws ClassCastException for a value of the wrong type; an unknown id returns
        // false instead.
        boolean variableSet = true;
        // The ids are this module's variable ids: 16 callback, 83 pageId, 14 info, 1 activity.
        if (16 == variableId) {
            setCallback((ShareClickHandler) variable);
        }
        else if (83 == variableId) {
            setPageId((String) variable);
        }
        else if (14 == variableId) {
            setInfo((FeedsVideoInterestInfo) variable);
        }
        else if (1 == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable ShareClickHandler Callback) {
        // Each setter stores its value, sets its bit under the lock (callback 0x1, pageId 0x2,
        // info 0x4, activity 0x8), notifies under the same id that setVariable uses and requests a
        // rebind rather than binding at once.
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPageId(@Nullable String PageId) {
        this.mPageId = PageId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable FeedsVideoInterestInfo Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to both includes so they observe data under the same lifecycle as this
        // screen.
        super.setLifecycleOwner(lifecycleOwner);
        videoEndLandBinding.setLifecycleOwner(lifecycleOwner);
        albumItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask pairs one variable bit with 0x10; for example after setInfo alone the flags
        // are 0x4, so only 0x14 matches and only info is forwarded, while after invalidateAll 0x10
        // matches all four masks.
        if ((dirtyFlags & 0x11L) != 0) {
            this.videoEndLandBinding.setCallback(callback);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.videoEndLandBinding.setPageId(mPageId);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.videoEndLandBinding.setInfo(info);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.videoEndLandBinding.setActivity(mActivity);
        }
        executeBindingsOn(videoEndLandBinding);
        // The album include receives no variables here and is only bound.
        executeBindingsOn(albumItemBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
