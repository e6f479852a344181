/*
 * Binds one ad article to a row layout: an image, a title, an action label and a source name, and
 * sends clicks on the action label to an ArticleClickListener. Each setter stores its variable,
 * sets a dirty bit and requests a rebind. executeBindings later reads and clears the bits under
 * the instance lock and updates only the views whose inputs changed. Bit 0x8 is set only by
 * invalidateAll, so the title span text and the click listener are applied on the first pass and
 * after a full invalidate. Position and listener are not shown in any view; the click callback
 * reads them at click time.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.R;
import com.heytap.yoli.generated.callback.OnClickListener;

public class ItemRelativeVideoSmallAdBindingImpl extends ItemRelativeVideoSmallAdBinding implements OnClickListener.InternalClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The icon view has no binding expression, so it is found by id instead of by tag and
        // lands in slot 5 of the bindings array, which the constructor casts to ImageView.
        sViewsWithIds.put(R.id.icon, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemRelativeVideoSmallAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5, one per view this binding reaches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRelativeVideoSmallAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false: no observable
        // field is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so the views keep no binding
        // markers.
        this.image.setTag(null);
        this.title.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links the root view to this binding so the root can be mapped back to it later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs last so the first executeBindings sees every field assigned, including mCallback1,
        // which is attached under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x8, which is part of mask
            // 0xa and so also refreshes every mode-driven view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones but the constructor's invalidateAll replaces that, so
            // right after construction this reports the 0x8 pass as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 12, 17 and 90 return false, telling the caller this layout has no such
        // variable; a value of the wrong type throws ClassCastException at the cast.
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
        // Bit 0x1 is outside mask 0xa and outside 0x8, so a new position redraws nothing and only
        // reaches the click callback.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setMode(@Nullable com.heytap.mid_kit.common.exposure.realtime.ArticleInfo Mode) {
        // Bit 0x2 is in mask 0xa, so a new mode redraws image, title, action text and source name
        // on the next pass.
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.heytap.yoli.detail.adapter.ArticleClickListener Listener) {
        // Like position, bit 0x4 triggers no view update; the listener is read when a click
        // arrives.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside an ArticleInfo after setMode
        // are not shown until setMode or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter on another thread during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mode = mMode;
        boolean modeIsApp = false;
        java.lang.String modeTitle = null;
        java.lang.String modeSourceName = null;
        com.heytap.yoli.detail.adapter.ArticleClickListener listener = mListener;
        java.lang.String modeActionText = null;
        java.lang.String modeImageUrl = null;

        // 0xa is mode (0x2) or initial (0x8); for example, setPosition alone leaves 0x1, and 0x1 &
        // 0xa is 0, so this block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null mode, title, source name and image URL stay null and modeIsApp stays
                // false, so the action label falls back to advert_view_detail.
                if (mode != null) {
                    // read mode.title
                    modeTitle = mode.getTitle();
                    // read mode.sourceName
                    modeSourceName = mode.getSourceName();
                    // read mode.imageUrl
                    modeImageUrl = mode.getImageUrl();
                    // read mode.app
                    modeIsApp = mode.isApp();
                }
            // Records the chosen action-label branch in the local copy only: 0x20 for the
            // app-download string, 0x10 for the view-detail string.
            if ((dirtyFlags & 0xaL) != 0) {
                if(modeIsApp) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read mode.isApp() ? @string/advert_app_download : @string/advert_view_detail
                modeActionText = ((modeIsApp) ? (actionText.getResources().getString(R.string.advert_app_download)) : (actionText.getResources().getString(R.string.advert_view_detail)));
        }
        // Same mask as above, so views are written exactly when their values were just recomputed.
        if ((dirtyFlags & 0xaL) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.image, modeImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, modeActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modeSourceName);
        }
        // Only invalidateAll sets 0x8, so a later setMode does not reattach the listener or
        // reapply the title span.
        if ((dirtyFlags & 0x8L) != 0) {

            // The span setup runs once per full invalidate, and a later mode change then sets the
            // title text on top of it.
            com.heytap.mid_kit.common.binding.BindingAdapters.setSpanText(this.title, 16);
            // mCallback1 carries source id 1 and calls back into _internalCallbackOnClick on this
            // binding.
            this.actionText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // mPosition
        java.lang.Integer mPosition = null;
        // mListener
        com.heytap.yoli.detail.adapter.ArticleClickListener mListener = null;
        // mMode
        com.heytap.mid_kit.common.exposure.realtime.ArticleInfo mMode = null;
        // listener != null
        boolean mListenerJavaLangObjectNull = false;



        // Reads the current fields when the click happens, so setters that have not yet been
        // rebound still take effect.
        mPosition = this.mPosition;
        mListener = this.mListener;
        mMode = this.mMode;

        mListenerJavaLangObjectNull = (mListener) != (null);
        // With no listener set, the click does nothing.
        if (mListenerJavaLangObjectNull) {




            // Mode and position may be null here if they were never set.
            mListener.onClick(mMode, callbackArg_0, mPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): mode
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
        flag 4 (0x10L): mode.isApp() ? @string/advert_app_download : @string/advert_view_detail
        flag 5 (0x20L): mode.isApp() ? @string/advert_app_download : @string/advert_view_detail
    flag mapping end*/
}
