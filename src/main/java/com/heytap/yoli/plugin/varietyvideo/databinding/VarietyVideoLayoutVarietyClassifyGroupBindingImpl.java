/*
 * Concrete classify group binding that turns one HeaderEntity into the group header's views.
 * setInfo, or setVariable with BrIds.info, stores the entity, sets dirty bit 0x1 and asks for a
 * rebind; invalidateAll sets 0x2 instead. executeBindings snapshots and clears the bits under the
 * lock, reads title, classifyPicUrl, useText and hasMore when the entity is not null, and, when
 * either low bit was set, applies text, image and visibility. useText switches between showing the
 * picture and showing the title text, and hasMore shows or hides moreText.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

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
import com.heytap.mid_kit.common.bean.HeaderEntity;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.yoli.plugin.varietyvideo.BrIds;

public class VarietyVideoLayoutVarietyClassifyGroupBindingImpl extends VarietyVideoLayoutVarietyClassifyGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table is given, so the constructor relies on mapBindings placing moreText in slot
        // 1, picture in 2, titleText in 3 and the root in 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public VarietyVideoLayoutVarietyClassifyGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VarietyVideoLayoutVarietyClassifyGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The three child tags are cleared as well, since each one is written in executeBindings.
        this.moreText.setTag(null);
        this.picture.setTag(null);
        this.titleText.setTag(null);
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
        if (BrIds.info == variableId) {
            setInfo((HeaderEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable HeaderEntity Info) {
        this.info = Info;
        synchronized(this) {
            // The bit is set before notifying and requesting a rebind, so the pass that follows
            // sees the new entity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BrIds.info);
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
            // Zeroing here means a setInfo arriving while views are being written sets a fresh bit
            // and earns another pass.
            mDirtyFlags = 0;
        }
        String infoTitle = null;
        boolean infoUseText = false;
        int picturepictureVisibility = 0;
        int moreTextinfoHasMoreVisibility = 0;
        String infoClassifyPicUrl = null;
        boolean infoHasMore = false;
        int titleTextinfoTitleVisibility = 0;
        HeaderEntity info = this.info;

        // Only bits 0x1 and 0x2 gate work; the higher bits set below mark which branch was taken,
        // and nothing later in this method reads them.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity every value keeps its default of null strings and false
                // flags, so the picture shows with a null url while the title and moreText are
                // hidden.
                if (info != null) {
                    // read info.title
                    infoTitle = info.getTitle();
                    // read info.classifyPicUrl
                    infoClassifyPicUrl = info.getClassifyPicUrl();
                    // read info.useText
                    infoUseText = info.getUseText();
                    // read info.hasMore
                    infoHasMore = info.getHasMore();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(infoUseText) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(infoHasMore) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // read info.useText ? View.GONE : View.VISIBLE
            picturepictureVisibility = ((infoUseText) ? (View.GONE) : (View.VISIBLE));
            // read info.hasMore ? View.VISIBLE : View.GONE
            moreTextinfoHasMoreVisibility = ((infoHasMore) ? (View.VISIBLE) : (View.GONE));
            // read info.useText ? View.VISIBLE : View.GONE
            titleTextinfoTitleVisibility = ((infoUseText) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: useText true and hasMore false give picture GONE, titleText VISIBLE with the
        // title, and moreText GONE; loadImage still receives the url even while the picture is
        // hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            this.moreText.setVisibility(moreTextinfoHasMoreVisibility);
            this.picture.setVisibility(picturepictureVisibility);
            BindingAdapters.loadImage(this.picture, infoClassifyPicUrl);
            TextViewBindingAdapter.setText(this.titleText, infoTitle);
            this.titleText.setVisibility(titleTextinfoTitleVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
