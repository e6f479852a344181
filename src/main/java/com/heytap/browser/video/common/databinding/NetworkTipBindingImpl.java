/*
 * Fills the network tip binding and keeps its two text labels in step with four bindable values.
 * mapBindings collects the root in slot 0, the tip and size text views in slots 1 and 2, and seven
 * id'd views in slots 3–9. Each setter stores its value, ORs its bit into mDirtyFlags, notifies
 * observers and requests a rebind. executeBindings then takes and clears the flags and recomputes
 * only the texts whose inputs changed: the error code and its number feed the tip text through
 * ErrorTipUtils, and the size and byte count feed the size text through VideoFormatUtils. Bit 0x20
 * marks a full refresh set by invalidateAll.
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
import com.heytap.mid_kit.common.utils.ErrorTipUtils;
import com.heytap.mid_kit.common.utils.VideoFormatUtils;

public class NetworkTipBindingImpl extends NetworkTipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots start at 3, because slot 0 is the root and slots 1 and 2 hold the two text views
        // that carry expressions.
        sViewsWithIds.put(R.id.network_back, 3);
        sViewsWithIds.put(R.id.play_error_tip_ll, 4);
        sViewsWithIds.put(R.id.network_tip_retry, 5);
        sViewsWithIds.put(R.id.group_network_tip, 6);
        sViewsWithIds.put(R.id.network_tip_collect, 7);
        sViewsWithIds.put(R.id.network_tip_cancel, 8);
        sViewsWithIds.put(R.id.network_tip_continue, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NetworkTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root, the two text views and the seven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NetworkTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The root ConstraintLayout is kept in a private field, because the base class declares no
        // handle for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and on both expression views are cleared once they have been mapped.
        this.mboundView0.setTag(null);
        this.sizeText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough, because both masks in executeBindings include it, so both
                // texts are computed on the next pass.
                mDirtyFlags = 0x20L;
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
        if (BindingVariables.url == variableId) {
            setUrl((String) variable);
        }
        else if (BindingVariables.errorCode == variableId) {
            setErrorCode((int) variable);
        }
        else if (BindingVariables.errorCodeNum == variableId) {
            setErrorCodeNum((int) variable);
        }
        else if (BindingVariables.sizeByte == variableId) {
            setSizeByte((long) variable);
        }
        else if (BindingVariables.size == variableId) {
            setSize((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUrl(@Nullable String Url) {
        // Stores the url without setting a dirty bit or requesting a rebind, so no view changes
        // here.
        this.mUrl = Url;
    }
    @Override
    public void setErrorCode(int ErrorCode) {
        this.mErrorCode = ErrorCode;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x26 only, so the next pass recomputes the tip text and leaves
            // the size text alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.errorCode);
        super.requestRebind();
    }
    @Override
    public void setErrorCodeNum(int ErrorCodeNum) {
        this.errorCodeNum = ErrorCodeNum;
        synchronized(this) {
            // Bit 0x4 also lies in mask 0x26, together with the error code bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.errorCodeNum);
        super.requestRebind();
    }
    @Override
    public void setSizeByte(long SizeByte) {
        this.sizeByte = SizeByte;
        synchronized(this) {
            // Bit 0x8 lies in mask 0x38, so only the size text is recomputed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.sizeByte);
        super.requestRebind();
    }
    @Override
    public void setSize(int Size) {
        this.mSize = Size;
        synchronized(this) {
            // Bit 0x10 lies in mask 0x38, together with sizeByte.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.size);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // marks a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values are read even if this pass does not use them. The local sizeText below
        // shadows the view field of the same name.
        int errorCode = mErrorCode;
        int errorCodeNum = this.errorCodeNum;
        long sizeByte = this.sizeByte;
        int size = mSize;
        java.lang.String tipString = null;
        java.lang.String sizeText = null;

        // 0x26 is errorCode, errorCodeNum and the full-refresh bit. For example, after setSize
        // alone the flags are 0x10, and 0x10 & 0x26 is 0, so the tip text keeps its current value.
        if ((dirtyFlags & 0x26L) != 0) {

                // read ErrorTipUtils.errorTip(errorCode, errorCodeNum)
                tipString = ErrorTipUtils.errorTip(errorCode, errorCodeNum);
        }
        // 0x38 is sizeByte, size and the full-refresh bit. After setErrorCode alone, 0x2 & 0x38 is
        // 0 and the size label is left untouched.
        if ((dirtyFlags & 0x38L) != 0) {

                // read VideoFormatUtils.videoSize(size, sizeByte)
                sizeText = VideoFormatUtils.videoSize(size, sizeByte);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // this.sizeText is the TextView, while the bare sizeText is the local string computed
            // above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, sizeText);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, tipString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): errorCode
        flag 2 (0x4L): errorCodeNum
        flag 3 (0x8L): sizeByte
        flag 4 (0x10L): size
        flag 5 (0x20L): null
    flag mapping end*/
}
