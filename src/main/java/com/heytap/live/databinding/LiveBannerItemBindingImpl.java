/*
 * Binds the banner list item layout. mapBindings locates the root LinearLayout and the banner
 * view, and the class stores the item info, position and listener passed in through setVariable or
 * the typed setters. The setters only store their values: they raise no dirty bit and request no
 * rebind. executeBindings only clears the pending flags, so no view is written from these values
 * here. invalidateAll, called from the constructor, marks the binding dirty so the framework
 * schedules one pass.
 */
package com.heytap.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.R;
import com.heytap.live.ImCallback;
import com.heytap.live.business.commoninterface.bean.LiveListInfo;
import com.heytap.live.business_module.home_list.adapter.item.LiveItemListener;

public class LiveBannerItemBindingImpl extends LiveBannerItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;

    static {
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        // The banner view has an id but no binding expression, so it is found by id and lands in
        // slot 1 of the two-slot array built in the constructor; slot 0 is the root.
        sViewIds.put(R.id.mz_banner, 1);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout bannerContainer;

    public LiveBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private LiveBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.live.view.banner.MZBannerView) bindings[1]
            );
        this.bannerContainer = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root container, so the view no longer
        // carries it.
        this.bannerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit; assigning it replaces any earlier bits,
                // including the -1 set at construction.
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
        if (ImCallback.info == variableId) {
            setLiveListInfo((LiveListInfo) variable);
        }
        else if (ImCallback.position == variableId) {
            // The value is unboxed to int, so passing null for the position variable throws
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (ImCallback.callback == variableId) {
            setCallback((LiveItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveListInfo(@Nullable LiveListInfo LiveListInfo) {
        this.liveListInfo = LiveListInfo;
    }

    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    @Override
    public void setCallback(@Nullable LiveItemListener Callback) {
        this.callback = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
