/*
 * Fills ActivitySmallVideoDetailBinding for its layout, which holds one included comment send bar
 * and twelve plain views and declares no variables. The dirty flags track only the include and a
 * full invalidate. executeBindings does nothing but clear the flags and run the include's own
 * pass.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class ActivitySmallVideoDetailBindingImpl extends ActivitySmallVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 slots. The FrameLayout in slot 2 holds comment_send_view, whose binding is
        // placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(2, 
            new String[] {"comment_send_view"},
            new int[] {4},
            new int[] {R.layout.comment_send_view});
        sViewsWithIds = new SparseIntArray();
        // Views with ids are found by id. Slots 0, 1 and 2 have no entry here and are found by
        // tag, which is why the constructor clears those three tags.
        sViewsWithIds.put(R.id.iv_guide, 3);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.comment_container, 8);
        sViewsWithIds.put(R.id.webview_container, 9);
        sViewsWithIds.put(R.id.back, 10);
        sViewsWithIds.put(R.id.other_view, 11);
        sViewsWithIds.put(R.id.publisher_container, 12);
    }

    public ActivitySmallVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySmallVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the include, which has id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.heytap.mid_kit.common.view.ScaleSimpleDraweeView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[2]
            , (com.heytap.mid_kit.common.view.MaterialHeader) bindings[6]
            , (android.view.View) bindings[3]
            , (com.heytap.yoli.pocket.view.MyTouchView) bindings[1]
            , (com.heytap.yoli.pocket.view.MyTouchViewRight) bindings[11]
            , (com.heytap.yoli.databinding.CommentSendViewBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (com.heytap.yoli.small.detail.ui.RecyclerViewWithGestureDetector) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            );
        this.constraintLayout.setTag(null);
        this.fragmentContainer.setTag(null);
        this.leftTouchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 only marks a full invalidate; executeBindings does not test it.
                mDirtyFlags = 0x2L;
        }
        playbackDetailSend.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playbackDetailSend.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this binding has no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        playbackDetailSend.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlaybackDetailSend((com.heytap.yoli.databinding.CommentSendViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaybackDetailSend(com.heytap.yoli.databinding.CommentSendViewBinding PlaybackDetailSend, int fieldId) {
        // Only fieldId 0 sets bit 0. That bit keeps hasPendingBindings true until the next pass
        // clears it.
        if (fieldId == 0) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the include's pending bindings is the only work in a pass.
        executeBindingsOn(playbackDetailSend);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playbackDetailSend
        flag 1 (0x2L): null
    flag mapping end*/
}
