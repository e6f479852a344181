/*
 * Fills the big-picture ad item from an ArticleInfo: image URL, title, source name and an action
 * label. The label reads as app-download when isApp() is true and view-detail otherwise. The dirty
 * bits are 0x1 for position, 0x2 for mode, 0x4 for listener and 0x8 for a full invalidation. Only
 * the mode-or-full mask 0xa and the full-only mask 0x8 touch views. A click on actionText goes
 * through clickListener to _internalCallbackOnClick, which passes mode, the clicked view and
 * position to the listener.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public class ItemRelativeVideoSmallAdBigPicBindingImpl extends ItemRelativeVideoSmallAdBigPicBinding implements com.heytap.yoli.generated.callback.OnClickListener.InternalClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no sub-layouts.
        sIncludes = null;
        // Places the views with these ids into slots 5 and 6 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_source_name_split, 5);
        sViewsWithIds.put(R.id.icon, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemRelativeVideoSmallAdBigPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, matching the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRelativeVideoSmallAdBigPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no child objects are observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.image.setTag(null);
        this.title.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceName.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.heytap.yoli.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. It is part of both view-updating masks, so the
                // first pass sets every view.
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
        // Dispatches on variable id: 12 for position, 17 for mode and 90 for listener. Unknown ids
        // return false.
        if (12 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setMode((com.heytap.mid_kit.common.exposure.realtime.ArticleInfo) variable);
        }
        else if (90 == variableId) {
            setListener((com.heytap.yoli.detail.adapter.ArticleClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            // Position is read only when a click happens, so bit 0x1 only schedules a pass and
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable com.heytap.mid_kit.common.exposure.realtime.ArticleInfo Mode) {
        this.mode = Mode;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xa, so a new mode refreshes the image and all three texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.heytap.yoli.detail.adapter.ArticleClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // The listener is also read at click time, so bit 0x4 updates no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock so a concurrent setter's bit is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = this.position;
        java.lang.String ModeSourceName = null;
        java.lang.String ModeTitle = null;
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = this.listener;
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = this.mode;
        boolean ModeIsApp = false;
        java.lang.String ModeImageUrl = null;
        java.lang.String actionTextAndroidStringAdvertAppDownloadActionTextAndroidStringAdvertViewDetail = null;

        // Mask 0xa means mode changed (0x2) or a full invalidation (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            // A null mode leaves null texts and image, and isApp stays false, so the action label
            // falls back to view-detail.
            if(mode != null) {
                // read mode.sourceName
                ModeSourceName = mode.getSourceName();
                // read mode.title
                ModeTitle = mode.getTitle();
                // read mode.imageUrl
                ModeImageUrl = mode.getImageUrl();
                // read mode.isApp()
                ModeIsApp = mode.isApp();
            }
            // Records the branch in the local copy only: 0x20 for an app ad, 0x10 otherwise.
            if((dirtyFlags & 0xaL) != 0) {
                if(ModeIsApp) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read mode.isApp() ? @string/advert_app_download : @string/advert_view_detail
            actionTextAndroidStringAdvertAppDownloadActionTextAndroidStringAdvertViewDetail = ((ModeIsApp) ? (actionText.getResources().getString(R.string.advert_app_download)) : (actionText.getResources().getString(R.string.advert_view_detail)));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.image, ModeImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, ModeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, actionTextAndroidStringAdvertAppDownloadActionTextAndroidStringAdvertViewDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceName, ModeSourceName);
        }
        // Runs only on a full invalidation: it sets the title span text with a constant argument
        // and attaches the click listener once.
        if ((dirtyFlags & 0x8L) != 0) {
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, 16);
            this.actionText.setOnClickListener(clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        java.lang.Integer position = this.position;
        // listener
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = this.listener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // mode
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = this.mode;



        // With no listener the click is ignored. mode and position may be null and are passed as
        // they are.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClick(mode, callbackArg_0, position);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so no field change ever triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
