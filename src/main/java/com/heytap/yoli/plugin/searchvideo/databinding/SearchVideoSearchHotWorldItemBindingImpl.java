/*
 * Binds a hot-search word to a row that shows a one-based index and the word text, and forwards
 * taps on the whole row to a callback. Setters store a value, set a dirty bit and request a
 * rebind. executeBindings then takes the bits and updates the index, the text or the listener as
 * needed. A tap reads the current info, callback and position and calls the callback with the
 * tapped view.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.searchvideo.DataBindingIds;

public class SearchVideoSearchHotWorldItemBindingImpl extends SearchVideoSearchHotWorldItemBinding implements com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SearchVideoSearchHotWorldItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root layout, 1 is the index text and 2 is the
        // word text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchVideoSearchHotWorldItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.indexText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener(this, 1);
        // The full rebind needs the listener, so it runs after the listener is created.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask tested in executeBindings (0xa, 0x8, 0x9), so the
                // index, the text and the listener are all applied.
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
     * No mask includes 0x4. The callback is read only when a tap happens, so no view needs
     * rebinding.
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
            // Taking and clearing the bits under the lock means a setter running during binding
            // marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String info = this.info;
        int position = 0;
        java.lang.Integer position1 = this.position;
        java.lang.String infoTextAndroidStringWithIncrementby1position1 = null;
        com.heytap.mid_kit.common.adapter.StringItemClickListener callback = this.callback;
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

                position = androidx.databinding.ViewDataBinding.safeUnbox(position1);
                infoTextAndroidStringWithIncrementby1position1 = java.lang.String.valueOf(position + 1);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is installed only on a full rebind. Changing the callback later needs
            // no reinstall, because each tap reads this.callback.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.indexText, infoTextAndroidStringWithIncrementby1position1);
        }
        // Mask 0x9 matches a new word (0x1) or a full rebind. A null info is passed on to setText
        // unchanged.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, info);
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
        // Without a callback, a tap on the row does nothing. Position is passed still boxed, so
        // the callback may receive null.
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
