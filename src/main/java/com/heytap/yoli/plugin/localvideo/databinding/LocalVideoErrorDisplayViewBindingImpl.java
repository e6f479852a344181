/*
 * Implements the error display binding. Each setter stores an integer, raises a dirty bit and
 * requests a rebind. executeBindings then turns both integers into one message through
 * ErrorTipUtils.errorTip and writes it into the errorTip text view. The dirty bits are 0x1 for
 * errorCodeNum, 0x2 for errorCode and 0x4 for a full invalidation, and every access to them is
 * synchronized on the binding.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.utils.ErrorTipUtils;
import com.heytap.yoli.plugin.localvideo.R;
import com.heytap.yoli.plugin.localvideo.BR;

public class LocalVideoErrorDisplayViewBindingImpl extends LocalVideoErrorDisplayViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the tip layout and the retry tip are found by id, at slots 2 and 3. Slot 1, the
        // errorTip text, is located by its binding tag instead, and slot 0 is the root.
        sViewsWithIds.put(R.id.local_video_play_error_tip_ll, 2);
        sViewsWithIds.put(R.id.local_video_network_tip_retry, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LocalVideoErrorDisplayViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LocalVideoErrorDisplayViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags on the views located by tag, now that mapBindings has used them.
        this.errorTip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. executeBindings tests the mask 0x7, so the
                // text is recomputed even when neither setter has run yet.
                mDirtyFlags = 0x4L;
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
        if (BR.errorCodeNum == variableId) {
            // The cast unboxes an Integer, so a null variable throws NullPointerException and any
            // other type throws ClassCastException.
            setErrorCodeNum((int) variable);
        }
        else if (BR.errorCode == variableId) {
            setErrorCode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorCodeNum(int ErrorCodeNum) {
        this.errorCodeNum = ErrorCodeNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is scheduled; the text view changes only in the
        // next executeBindings, not here.
        notifyPropertyChanged(BR.errorCodeNum);
        super.requestRebind();
    }
    @Override
    public void setErrorCode(int ErrorCode) {
        this.mErrorCode = ErrorCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorCode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int errorCodeNum = 0;
        int errorCode = 0;
        String errorTipErrorTipUtilserrorTipErrorCodeerrorCodeNum = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        errorCodeNum = this.errorCodeNum;
        errorCode = this.mErrorCode;
        // Both values are read together, and any of the three bits recomputes the message. For
        // example, setErrorCode(404) sets 0x2, 0x2 & 0x7 is nonzero, and the text becomes
        // errorTip(404, errorCodeNum) using the last stored errorCodeNum.
        if ((dirtyFlags & 0x7L) != 0) {

                // read errorTip(errorCode, errorCodeNum)
                errorTipErrorTipUtilserrorTipErrorCodeerrorCodeNum = ErrorTipUtils.errorTip(errorCode, errorCodeNum);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTip, errorTipErrorTipUtilserrorTipErrorCodeerrorCodeNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
