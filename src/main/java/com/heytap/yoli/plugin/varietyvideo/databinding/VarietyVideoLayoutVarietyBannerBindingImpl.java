/*
 * Concrete banner binding that locates its four views by index and keeps a dirty-flag word. The
 * static table maps the banner, indicator and banner_title ids to slots 1 to 3 of the array that
 * mapBindings fills, with slot 0 being the root FrameLayout, and the private constructor casts
 * those slots into the base fields. setVariable routes the indicatorLength id to
 * setIndicatorLength, which only stores the string, and executeBindings only clears the pending
 * flags, so no view is written during a rebind.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.varietyvideo.R;
import com.heytap.yoli.plugin.varietyvideo.BrIds;
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.BannerIndicator;
import com.heytap.yoli.plugin.varietyvideo.ui.widget.banner.MZBannerView;

public class VarietyVideoLayoutVarietyBannerBindingImpl extends VarietyVideoLayoutVarietyBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must match the constructor's casts: banner 1, indicator 2, banner_title 3, with
        // the root in 0, hence the count of 4 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.banner_title, 3);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public VarietyVideoLayoutVarietyBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VarietyVideoLayoutVarietyBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MZBannerView) bindings[1]
            , (TextView) bindings[3]
            , (BannerIndicator) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the one flag this class uses; it replaces the all-ones starting value.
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BrIds.indicatorLength == variableId) {
            setIndicatorLength((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIndicatorLength(@Nullable String IndicatorLength) {
        this.indicatorLength = IndicatorLength;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock keeps an invalidateAll on another thread
            // from slipping between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
