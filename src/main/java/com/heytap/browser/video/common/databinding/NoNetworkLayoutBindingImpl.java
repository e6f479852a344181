/*
 * Shows or hides the root of the no-network layout according to uiStatus. setUiStatus stores the
 * value, sets bit 0x1, notifies observers and requests a rebind. executeBindings then passes the
 * status to VideoDisplayUtils.isEmptyViewVisible and hands the boolean result to
 * BindingAdapters.showHide on the root. Bit 0x2 marks a full refresh from invalidateAll, so the
 * root's visibility is set on the first pass even if uiStatus was never assigned; in that case the
 * field's default of 0 is evaluated.
 */
package com.heytap.browser.video.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.BindingVariables;
import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.utils.VideoDisplayUtils;

public class NoNetworkLayoutBindingImpl extends NoNetworkLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the retry button and slot 0 is the root, so mapBindings needs 2 slots.
        sViewsWithIds.put(R.id.no_network_retry, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NoNetworkLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NoNetworkLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[1]
            );
        // The root is kept because the visibility expression is applied to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within mask 0x3, so the first pass evaluates visibility.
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
        // A null value for uiStatus throws NullPointerException when it is unboxed; any other id
        // returns false.
        boolean variableSet = true;
        if (BindingVariables.uiStatus == variableId) {
            setUiStatus((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiStatus(int uiStatus) {
        this.uiStatus = uiStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.uiStatus);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int uiStatus = this.uiStatus;
        // The default false never reaches the view: both checks share mask 0x3, so the adapter
        // runs only when the value was just computed.
        boolean visibilityBooleanFalseTrue = false;

        // Mask 0x3 is the uiStatus bit 0x1 plus the full-refresh bit 0x2, and either one triggers
        // a recompute.
        if ((dirtyFlags & 0x3L) != 0) {

                // read VideoDisplayUtils.isEmptyViewVisible(uiStatus)
                visibilityBooleanFalseTrue = VideoDisplayUtils.isEmptyViewVisible(uiStatus);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.showHide(this.mboundView0, visibilityBooleanFalseTrue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiStatus
        flag 1 (0x2L): null
    flag mapping end*/
}
