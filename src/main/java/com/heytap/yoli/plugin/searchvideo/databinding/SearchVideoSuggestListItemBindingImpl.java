/*
 * Binds one suggestion row. The title text view shows a suggestion with its keyword through a
 * span-text adapter, and clicks on the row and on an image go back to a suggestion callback with
 * the row's info and position. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and redoes only
 * the view work they call for. Two listener objects carry source ids 1 and 2, which pick the
 * branch in the click handler; that handler reads the current fields at click time.
 */
package com.heytap.yoli.plugin.searchvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.plugin.searchvideo.DataBindingIds;

public class SearchVideoSuggestListItemBindingImpl extends SearchVideoSuggestListItemBinding implements com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener layoutClickListener;
    @Nullable
    private final android.view.View.OnClickListener markClickListener;

    public SearchVideoSuggestListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped from the inflated root. No included layouts or id-only views are
        // declared, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchVideoSuggestListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the title TextView handed to the base class, slot 0 is the root
        // ConstraintLayout and slot 2 is the image.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags drops the layout's binding markers from each view once it has been
        // mapped into a field.
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        layoutClickListener = new com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener(this, 1);
        markClickListener = new com.heytap.yoli.plugin.searchvideo.generated.callback.OnClickListener(this, 2);
        // Requests a full rebind so the first executeBindings pass attaches the click listeners
        // and fills the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x8 already means rebind everything, so any
                // variable bits set earlier add nothing.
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
        // Returns false for any id other than info, pos and callback, so callers can tell the
        // variable is not part of this layout.
        if (DataBindingIds.info == variableId) {
            setInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo) variable);
        }
        else if (DataBindingIds.pos == variableId) {
            // The Integer is unboxed when passed to setPos, so a null pos throws
            // NullPointerException here.
            setPos((java.lang.Integer) variable);
        }
        else if (DataBindingIds.callback == variableId) {
            setCallback((com.heytap.yoli.plugin.searchvideo.SuggestClickCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.info);
        super.requestRebind();
    }
    @Override
    public void setPos(int Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.pos);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.heytap.yoli.plugin.searchvideo.SuggestClickCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.callback);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row observes no observable fields, so no field change ever asks for a rebind and
        // this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen under one lock, so a setter running during the
            // pass sets its bit for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo info = this.mInfo;
        int pos = this.mPos;
        java.lang.String infoSuggest = null;
        com.heytap.yoli.plugin.searchvideo.SuggestClickCallback callback = this.mCallback;
        java.lang.String infoKeyword = null;

        // Mask 0x9 is info (0x1) or a full rebind (0x8). Changes to pos (0x2) or callback (0x4)
        // need no view work because they are read only on click: after setPos alone dirtyFlags is
        // 0x2 and nothing is updated.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null info leaves both strings null. They are still passed to the adapter, so
                // the title is rebound with nulls.
                if (info != null) {
                    // read info.suggest
                    infoSuggest = info.getSuggest();
                    // read info.keyword
                    infoKeyword = info.getKeyword();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener objects are final and never replaced, so they are attached only on a
            // full rebind.
            this.rootLayout.setOnClickListener(layoutClickListener);
            this.imageView.setOnClickListener(markClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.setSuggestSpanText(this.titleText, infoSuggest, infoKeyword);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // info
        com.heytap.yoli.pluginmanager.plugin_api.bean.SuggestInfo info = this.mInfo;
        // pos
        int pos = this.mPos;
        // callback
        com.heytap.yoli.plugin.searchvideo.SuggestClickCallback callback = this.mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // Source 1 is the whole row and source 2 is the image. A null callback turns either click
        // into a no-op.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onClickLayout(info, pos);
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {




                    callback.onClickSearchMark(info, pos);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): pos
        flag 2 (0x4L): callback
        flag 3 (0x8L): null
    flag mapping end*/
}
