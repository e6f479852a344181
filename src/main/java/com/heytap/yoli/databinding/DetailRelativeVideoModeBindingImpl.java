/*
 * Wires the related-videos detail layout to its typed binding. The constructor fills ten slots
 * through mapBindings, casts them into the superclass fields and marks a full rebind. setUiStatus,
 * directly or through setVariable, stores the value and sets its dirty bit; executeBindings later
 * reads and clears the bits under a lock and forwards uiStatus to the no-network include.
 * Invalidation, pending checks, the lifecycle owner and binding passes all fan out to the three
 * includes.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

/**
 * Binds detail_relative_video_mode, the related-videos detail page. Its three includes are rebound
 * with it, and uiStatus is handed to the no-network include.
 */
public class DetailRelativeVideoModeBindingImpl extends DetailRelativeVideoModeBinding {

    /**
     * Names the three includes under root slot 0 so that mapBindings can create their bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; its three includes go to slots 1 to 3, and the views with ids to
        // slots 4 to 9 (mainContainer, the comment panel, is 9).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"no_network_layout", "relative_bottom_view", "comment_send_view"},
            new int[] {1, 2, 3},
            new int[] {R.layout.no_network_layout, R.layout.relative_bottom_view, R.layout.comment_send_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.comment_list, 6);
        sViewsWithIds.put(R.id.header_layout, 7);
        sViewsWithIds.put(R.id.loading_progress, 8);
        sViewsWithIds.put(R.id.main_container, 9);
    }

    public DetailRelativeVideoModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the ten-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DetailRelativeVideoModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding) bindings[1]
            , (com.heytap.yoli.databinding.RelativeBottomViewBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.heytap.yoli.databinding.CommentSendViewBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 is uiStatus.
                mDirtyFlags = 0x2L;
        }
        // The includes get their own full rebind, so one call refreshes the whole page.
        noNetworkLayout.invalidateAll();
        relativeBottomView.invalidateAll();
        commentSendView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own set, a pending change in any include still counts as pending.
        return noNetworkLayout.hasPendingBindings() || relativeBottomView.hasPendingBindings()
                || commentSendView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is uiStatus in this module's variable ids.
        if (28 == variableId) {
            // The cast unboxes an Integer, so a null or non-integer value throws rather than
            // returning false.
            setUiStatus((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiStatus(int UiStatus) {
        this.mUiStatus = UiStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told under the same id that setVariable uses; requestRebind schedules
        // executeBindings rather than binding at once.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
        relativeBottomView.setLifecycleOwner(lifecycleOwner);
        commentSendView.setLifecycleOwner(lifecycleOwner);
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
            // Copying and clearing under the lock means a setter that runs during binding leaves a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask holds both the uiStatus bit and the full-rebind bit; for example after
        // setUiStatus alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the value is
        // forwarded.
        if ((dirtyFlags & 0x3L) != 0) {
            this.noNetworkLayout.setUiStatus(mUiStatus);
        }
        // The includes are bound on every pass, whether or not this binding's own flags were set.
        executeBindingsOn(noNetworkLayout);
        executeBindingsOn(relativeBottomView);
        executeBindingsOn(commentSendView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
