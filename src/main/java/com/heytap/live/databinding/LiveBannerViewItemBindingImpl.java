/*
 * Implements the banner view item binding. The public constructor maps the layout's root and its
 * two id-tagged views into a three-slot array, and the private constructor passes the image and
 * text to the base class and then invalidates. The banner item arrives through setVariable under
 * LiveKeys.bannerItem and is stored by setBannerItem, while mDirtyFlags tracks pending work that
 * executeBindings clears.
 */
package com.heytap.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.LiveKeys;
import com.heytap.live.R;
import com.heytap.live.business.commoninterface.bean.SowingItem2;

/**
 * Binds live_banner_view_item: a LinearLayout root holding the banner image and its text.
 */
public class LiveBannerViewItemBindingImpl extends LiveBannerViewItemBinding {

    /**
     * This layout has no includes, so mapBindings only needs the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 2 must match the casts in the private constructor; slot 0 is the
        // LinearLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.textView, 2);
    }

    /**
     * All bits set, so the binding reports pending work even before the constructor's
     * invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public LiveBannerViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LiveBannerViewItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; hasPendingBindings stays true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only LiveKeys.bannerItem is handled; a non-null value that is not a SowingItem2 makes
        // the cast throw ClassCastException.
        if (LiveKeys.bannerItem == variableId) {
            setBannerItem((SowingItem2) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBannerItem(@Nullable SowingItem2 bannerItem) {
        this.mBannerItem = bannerItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes the same lock as invalidateAll and hasPendingBindings, so a flag set
            // concurrently is not half-read.
            mDirtyFlags = 0;
        }
    }
}
