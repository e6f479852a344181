/*
 * Binds a history string to a single button and forwards taps on it to a callback. Setters store a
 * value, set a dirty bit and request a rebind, and executeBindings applies the text and attaches
 * the click listener. A tap reads info, callback and position at that moment and passes them to
 * the callback, so position reaches only the callback and never a view.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.DataBindingIds;

/**
 * Implements ClickCallback so that the one click listener built in the constructor routes taps
 * back into this binding.
 */
public class SearchVideoSearchHistoryItemBindingImpl extends SearchVideoSearchHistoryItemBinding implements com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public SearchVideoSearchHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one slot is mapped, and index 0 is the button, which is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SearchVideoSearchHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[0]
            );
        this.historyButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in both masks tested in executeBindings, so it rebinds the text
                // and installs the listener.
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

    /**
     * An unknown id returns false. A value of the wrong type fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.info == variableId) {
            setInfo((java.lang.String) variable);
        }
        else if (DataBindingIds.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (DataBindingIds.callback == variableId) {
            setCallback((com.heytap.mid_kit.common.adapter.StringItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable java.lang.String Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.info);
        super.requestRebind();
    }
    /**
     * This bit matches no mask in executeBindings. Position is only read when a tap happens.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.position);
        super.requestRebind();
    }
    /**
     * No view depends on the callback either, so setting it triggers a rebind pass that changes
     * nothing.
     */
    @Override
    public void setCallback(@Nullable com.heytap.mid_kit.common.adapter.StringItemClickListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a concurrent setter marks the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String info = this.info;
        java.lang.Integer position = this.position;
        com.heytap.mid_kit.common.adapter.StringItemClickListener callback = this.callback;
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.historyButton, info);
        }
        // The listener is installed only on a full rebind. Later callback changes take effect
        // without reinstalling it, because the tap reads this.callback each time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.historyButton.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback.onClick(view, info, position)
        java.lang.String info = this.info;
        com.heytap.mid_kit.common.adapter.StringItemClickListener callback = this.callback;
        // position
        java.lang.Integer position = this.position;



        callbackJavaLangObjectNull = (callback) != (null);
        // A tap made while no callback is set does nothing.
        if (callbackJavaLangObjectNull) {




            callback.onClick(callbackArg_0, info, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): position
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/
}
