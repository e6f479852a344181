/*
 * Implements the banner-ad row: it loads ArticleInfo's image URL into adImage and routes clicks on
 * the root RelativeLayout to an ArticleClickListener. Each of the three setters stores its value,
 * raises its own dirty bit (position 0x1, listener 0x2, mode 0x4) and requests a rebind.
 * executeBindings reloads the image only when bit 0x4 or 0x8 is set. It attaches the click
 * callback only on a full invalidate (bit 0x8). Clicks arrive through _internalCallbackOnClick,
 * which reads the current listener, mode and position at click time. So changing the listener or
 * the position needs no rebind to take effect.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRelativeVideoBannerAdBindingImpl extends ItemRelativeVideoBannerAdBinding implements com.heytap.yoli.generated.callback.OnClickListener.InternalClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; both views come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener rootClickCallback;

    public ItemRelativeVideoBannerAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the root RelativeLayout and index 1 is adImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemRelativeVideoBannerAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.adImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        rootClickCallback = new com.heytap.yoli.generated.callback.OnClickListener(this, 1);
        // The click callback is created before invalidateAll, so the first binding pass has a
        // non-null listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, and it is inside both masks below, so the first pass loads
                // the image and attaches the click listener.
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
        // Variable ids handled here: 12 is position, 90 is listener and 17 is mode; any other id
        // returns false.
        if (12 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (90 == variableId) {
            setListener((com.heytap.yoli.detail.adapter.ArticleClickListener) variable);
        }
        else if (17 == variableId) {
            setMode((com.heytap.mid_kit.common.exposure.realtime.ArticleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 is outside every mask in executeBindings, so a position change triggers a
            // pass that updates no view; the value is read when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.heytap.yoli.detail.adapter.ArticleClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 likewise updates no view; the new listener is picked up on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable com.heytap.mid_kit.common.exposure.realtime.ArticleInfo Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // For example, setMode raises 0x4, and 0x4 & 0xc = 4, so the image is reloaded with
            // the new URL.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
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
        java.lang.Integer position = mPosition;
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = mListener;
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = mMode;
        java.lang.String modeImageUrl = null;

        // Mask 0xc = mode bit 0x4 | invalidate bit 0x8. A null mode leaves the URL null, and null
        // is handed to loadImage.
        if ((dirtyFlags & 0xcL) != 0) {


                if (mode != null) {
                    // read mode.imageUrl
                    modeImageUrl = mode.getImageUrl();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.adImage, modeImageUrl);
        }
        // The listener object never changes, so it is attached only on a full invalidate rather
        // than on every mode change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(rootClickCallback);
        }
    }

    /**
     * sourceId is 1 for the only callback this class creates, so the method does not check it.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        java.lang.Integer position = mPosition;
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = mListener;
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = mMode;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // If no listener has been set, the click is ignored.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            // mode and position may still be null here; they are passed on unchanged.
            listener.onClick(mode, callbackArg_0, position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): listener
        flag 2 (0x4L): mode
        flag 3 (0x8L): null
    flag mapping end*/
}
