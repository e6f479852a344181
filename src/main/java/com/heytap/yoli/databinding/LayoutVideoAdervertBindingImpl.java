/*
 * Concrete binding for the video advert layout, which includes detail_back as a nested binding.
 * Construction maps 5 slots: the root ConstraintLayout at 0, the container at 1, the included
 * binding at 2, and the player and advert views at 3 and 4 by id. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to detailBack, so the
 * included layout is refreshed along with this one. The layout has no variables, and its own pass
 * does nothing beyond clearing flags.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutVideoAdervertBindingImpl extends LayoutVideoAdervertBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 5 slots. setIncludes says the include sits inside the view in slot 1, the
        // container, and that its binding, using layout detail_back, goes into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"detail_back"},
            new int[] {2},
            new int[] {com.heytap.yoli.R.layout.detail_back});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.heytap.yoli.R.id.playback_detail_exoplayerview, 3);
        sViewsWithIds.put(com.heytap.yoli.R.id.advert_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutVideoAdervertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: two tagged views, one include and two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutVideoAdervertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, used to watch detailBack. Its changes arrive in onFieldChange as field 0.
        super(bindingComponent, root, 1
            , (com.heytap.yoli.detail.ui.ad.video.VideoAdvertView) bindings[4]
            , (com.heytap.browser.video.common.databinding.DetailBackBinding) bindings[2]
            , (com.heytap.player.widget.VideoAdvertPlayerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the two views found by tag, the root and the container, have their tags cleared.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so both layouts are rebound together.
        detailBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout also counts as pending here.
        if (detailBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so nothing is stored, and true is returned for every id and
        // value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included layout.
        detailBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is detailBack.
                return onChangeDetailHead((com.heytap.browser.video.common.databinding.DetailBackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailHead(com.heytap.browser.video.common.databinding.DetailBackBinding DetailHead, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true. Any other fieldId returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // The flags are cleared above. The only work left is running the nested binding's pending
        // bindings.
        executeBindingsOn(detailBack);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DetailHead
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
