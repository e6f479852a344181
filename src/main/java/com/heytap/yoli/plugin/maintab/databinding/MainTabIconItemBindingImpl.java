/*
 * Fills the icon item layout from one IconItem: its iconName goes into a TextView and its iconUrl
 * into an image load on a drawee view. setItem ORs bit 0x1 into mDirtyFlags and invalidateAll sets
 * bit 0x2, and each then requests a rebind. executeBindings later takes and clears the flags under
 * the object lock. When either bit is present it reads both item fields and pushes them to the
 * views.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BR;

public class MainTabIconItemBindingImpl extends MainTabIconItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public MainTabIconItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: 0 is the container, 1 the image and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainTabIconItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // These views were located through their layout tags, and clearing the tags here leaves
        // them free.
        this.iconNameView.setTag(null);
        this.iconImage.setTag(null);
        this.iconContainer.setTag(null);
        // Storing the binding on the root lets DataBindingUtil.getBinding find it later from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the item id is handled; any other id returns false, telling the caller the value
        // was not applied. A value that is not an IconItem throws ClassCastException on the cast.
        if (BR.item == variableId) {
            setItem((com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup.IconItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup.IconItem Item) {
        this.item = Item;
        synchronized(this) {
            // OR rather than assignment keeps a pending invalidate bit 0x2 in place.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding for the item property are told before the rebind
        // runs.
        notifyPropertyChanged(BR.item);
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
        // The field is copied once so the whole pass reads the same item.
        com.heytap.yoli.pluginmanager.plugin_api.bean.IconGroup.IconItem item = this.item;
        java.lang.String iconNameIconItemGetIconName = null;
        java.lang.String iconUrlIconItemGetIconUrl = null;

        // Mask 0x3 covers both the setItem bit and the invalidateAll bit, so either one refreshes
        // both views.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both values stay null, so the text is cleared and loadImage
                // receives a null URL.
                if (item != null) {
                    // read item.iconName
                    iconNameIconItemGetIconName = item.iconName;
                    // read item.iconUrl
                    iconUrlIconItemGetIconUrl = item.iconUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.iconNameView, iconNameIconItemGetIconName);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.iconImage, iconUrlIconItemGetIconUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
