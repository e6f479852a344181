/*
 * Shows one video card from a FeedsVideoInterestInfo: the cover image from its image URL and a
 * text view from VideoFormatUtils.watchTimes applied to its view count. setMode sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings redraws both views whenever either bit is set.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSmallItemPublisherListBindingImpl extends ItemSmallItemPublisherListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this binding reaches is found by its tag rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemSmallItemPublisherListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root frame, the cover and the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSmallItemPublisherListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.heytap.mid_kit.common.view.widget.KeepRatioImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.cover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which falls inside mask 0x3 and so forces both
            // views to refresh.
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
        // Only id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setMode((com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // Bit 0x1 is inside mask 0x3, so the next executeBindings redraws both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields inside the mode object are not observed; call setMode again to show changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so updates during this pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo mode = mMode;
        java.lang.String modelVideoViewCntCount = null;
        int videoViewCntCount = 0;
        java.lang.String modelVideoImageUrl = null;

        // 0x3 is mode (0x1) or initial (0x2); both views depend on mode, so one mask covers all
        // work.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null mode the count stays 0 and the URL null, and watchTimes is still
                // called with 0.
                if (mode != null) {
                    // read mode.videoViewCnt
                    videoViewCntCount = mode.getVideoViewCnt();
                    // read mode.videoImageUrl
                    modelVideoImageUrl = mode.getVideoImageUrl();
                }


                // read VideoFormatUtils.watchTimes(mode.videoViewCnt)
                modelVideoViewCntCount = com.heytap.mid_kit.common.utils.VideoFormatUtils.watchTimes(videoViewCntCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text view has no id, so it is reached only through this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelVideoViewCntCount);
            // A null URL is passed through as is when mode is null.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.cover, modelVideoImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): null
    flag mapping end*/
}
