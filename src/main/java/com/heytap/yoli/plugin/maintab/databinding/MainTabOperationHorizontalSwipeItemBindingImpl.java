/*
 * Binds one horizontal swipe item. A SlideTopicItem supplies the icon URL, the title and a
 * duration in seconds, which is shown as formatted text, and a color int tints the title. Each
 * setter stores its value, sets a dirty bit and requests a rebind; executeBindings later reads and
 * clears the bits under the object lock and updates only the views whose bits are set. Bit 0x1 is
 * the item, 0x2 the color and 0x4 a full invalidation, so invalidateAll must run before the first
 * pass for every view to be filled.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.utils.DateUtils2;
import com.heytap.yoli.plugin.maintab.BindingKeys;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SlideTopicStyle;

public class MainTabOperationHorizontalSwipeItemBindingImpl extends MainTabOperationHorizontalSwipeItemBinding {

    /**
     * Both lookup tables are null because the layout has no include, so every bound view is found
     * by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    private long dirtyFlags;

    static {
        includedLayouts = null;
        sparseIntArray = null;
    }

    /**
     * Maps the layout's four tagged views into bindings[0..3]; zero local fields means no
     * observable is watched, which is why onFieldChange always returns false.
     */
    public MainTabOperationHorizontalSwipeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    /**
     * The index order must match the layout's binding tags: index 0 is the root LinearLayout and
     * index 1 is the icon view.
     */
    private MainTabOperationHorizontalSwipeItemBindingImpl(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] bindings) {
        super(bindingComponent, root, localFieldCount, (LinearLayout) bindings[0],
                (SimpleDraweeView) bindings[1], (TextView) bindings[3],
                (TextView) bindings[2]);
        // Starts with all bits set, and the invalidateAll call below replaces that with 0x4, which
        // still reaches every view on the first pass.
        this.dirtyFlags = -1L;
        this.itemLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 passes both the 0x5 and the 0x6 mask in
            // executeBindings, so every view is refreshed on the next pass.
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else
                return false;
        }
    }

    /**
     * Returns false for ids other than slideTopicItem and textColor, so callers can tell the
     * variable is not part of this layout; a null textColor fails the int unboxing with a
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingKeys.slideTopicItem == variableId) {
            setSlideTopicItem((SlideTopicStyle.SlideTopicItem) variable);
        } else if (BindingKeys.textColor == variableId) {
            setTextColor((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSlideTopicItem(@Nullable SlideTopicStyle.SlideTopicItem slideTopicItem) {
        this.mSlideTopicItem = slideTopicItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is scheduled; the views themselves
        // only change when executeBindings runs.
        notifyPropertyChanged(BindingKeys.slideTopicItem);
        super.requestRebind();
    }

    @Override
    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingKeys.textColor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SlideTopicStyle.SlideTopicItem slideTopicItem = this.mSlideTopicItem;
        int textColor = mTextColor;
        String topicImageUrl = null;
        java.lang.String videoTimeString = null;
        int length = 0;
        java.lang.String title = null;

        // Example: setSlideTopicItem alone leaves 0x1; 0x1 & 0x5 is nonzero, so the image and
        // texts update, while 0x1 & 0x6 is zero, so the color is left as it was.
        long itemDirty = dirtyFlags & 0x5;
        if (itemDirty != 0) {
            // A null item leaves the title and URL null and length at 0, so the views are cleared
            // and the subtitle shows zero milliseconds formatted.
            if (slideTopicItem != null) {
                title = slideTopicItem.title;
                topicImageUrl = slideTopicItem.imageUrl;
                length = slideTopicItem.length;
            }
            // length is in seconds and is scaled to milliseconds, so 90 becomes 90000.
            videoTimeString = DateUtils2.formatDurationFull(length * 1000);
        }

        long colorDirty = dirtyFlags & 0x6;
        if ((dirtyFlags & 0x5) != 0) {
            BindingAdapters.loadImage(this.iconView, topicImageUrl);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, videoTimeString);
        }
        // Only the title takes the color; the subtitle keeps the color it already has.
        if (colorDirty != 0) {
            this.titleText.setTextColor(textColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
