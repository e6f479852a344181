/*
 * Implements the slide topic item binding by tracking changed inputs in a bitmask and applying
 * only the matching view updates. Each setter stores its value, sets its bit, notifies listeners
 * and requests a rebind. executeBindings then takes and clears the mask under the object's lock
 * and pushes the image URL, title and text colour into the views. The constructor finds the three
 * views by tag, clears those tags and forces a full first pass through invalidateAll.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.maintab.BindingKeys;

public class MainTabSlideTopicItemBindingImpl extends MainTabSlideTopicItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-mapped views, so all three views are found
        // through binding tags. That is why each tag is cleared after mapping.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MainTabSlideTopicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 receives the root container, slot 1 the image and slot 2 the title, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainTabSlideTopicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial mask with the full-rebind bit 0x4, so the first
                // pass sets every view.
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
        // Unknown ids return false. The textColor value must be a non-null Integer because it is
        // unboxed when passed to the int setter.
        if (BindingKeys.slideTopicItem == variableId) {
            setSlideTopicItem((com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle.SlideTopicItem) variable);
        }
        else if (BindingKeys.textColor == variableId) {
            setTextColor((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSlideTopicItem(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle.SlideTopicItem SlideTopicItem) {
        this.mSlideTopicItem = SlideTopicItem;
        synchronized(this) {
            // Bit 0x1 marks only the item as changed. It is set under the lock so that a
            // concurrent executeBindings cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingKeys.slideTopicItem);
        super.requestRebind();
    }
    @Override
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            // Bit 0x2 marks only the colour, so applying it does not reload the image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingKeys.textColor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and then clears, so setter calls made while views update set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle.SlideTopicItem slideTopicItem = mSlideTopicItem;
        int textColor = mTextColor;
        java.lang.String imgUrl = null;
        java.lang.String itemTitle = null;

        // Mask 0x5 covers the item bit and the full-rebind bit. Example: after setTextColor alone
        // the mask is 0x2. Since 0x2 & 0x5 is 0, the image is not reloaded, while 0x2 & 0x6 is 2,
        // so the colour is applied.
        if ((dirtyFlags & 0x5L) != 0) {

                if (slideTopicItem != null) {
                    // read slideTopicItem.imageUrl
                    imgUrl = slideTopicItem.imageUrl;
                    // read slideTopicItem.title
                    itemTitle = slideTopicItem.title;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null item both values stay null and are still passed on.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.image, imgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // Mask 0x6 covers the colour bit and the full-rebind bit. If no colour was ever set, the
        // first pass applies 0.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): slideTopicItem
        flag 1 (0x2L): textColor
        flag 2 (0x4L): null
    flag mapping end*/
}
