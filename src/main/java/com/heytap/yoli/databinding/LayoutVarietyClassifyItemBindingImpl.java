/*
 * Binds one ClassifyContent item onto a five-view layout: a root frame, a KeepRatioImageView for
 * the picture, two text views for title and description, and a SimpleDraweeView for the label
 * image. The constructor maps the views, clears their tags and calls invalidateAll. setInfo stores
 * the item and raises bit 0x1. executeBindings later takes and clears the dirty bits and, when
 * either bit is set, pushes the four getter values through the binding adapters. mDirtyFlags is
 * only touched while holding this binding's lock.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutVarietyClassifyItemBindingImpl extends LayoutVarietyClassifyItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView4;

    public LayoutVarietyClassifyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With sIncludes and sViewsWithIds both null, mapBindings finds the 5 slots from the
        // views' binding tags. Slot 1 becomes the base class's image field, and slots 0, 2, 3 and
        // 4 become the private fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutVarietyClassifyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.mid_kit.common.view.widget.KeepRatioImageView) bindings[1]
            );
        // Each mapped view's tag is reset to null once its slot has been read, so the layout's
        // binding marker does not stay on the view.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        // Storing this binding on the root lets a later bind(root) return this instance.
        setRootTag(root);
        // Forces the first binding pass, so the views get the current info even if setInfo is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment can replace a pending 0x1. Nothing is lost, because
                // executeBindings treats 0x1 and 0x2 alike under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setInfo
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 14 is accepted. Any other id returns false and leaves the binding unchanged.
        if (14 == variableId) {
            setInfo((com.heytap.mid_kit.common.bean.ClassifyContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.heytap.mid_kit.common.bean.ClassifyContent Info) {
        // The item is stored before the bit is set under the lock. A pass that clears the flags
        // first either reads the new value or is followed by another pass.
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setInfo arriving during
            // the pass sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoContentTitle = null;
        com.heytap.mid_kit.common.bean.ClassifyContent info = this.info;
        java.lang.String infoContentPicUrl = null;
        java.lang.String infoContentDesc = null;
        java.lang.String infoLabel = null;

        // Mask 0x3 covers both bits. Right after construction dirtyFlags is 0x2, and 0x2 & 0x3 =
        // 2, so the views are filled.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four locals stay null, so both text views get null text and
                // loadImage gets null URLs.
                if (info != null) {
                    // read info.contentTitle
                    infoContentTitle = info.getContentTitle();
                    // read info.contentPicUrl
                    infoContentPicUrl = info.getContentPicUrl();
                    // read info.contentDesc
                    infoContentDesc = info.getContentDesc();
                    // read info.label
                    infoLabel = info.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The picture URL goes to the inherited image field, and the label URL goes to
            // mboundView4 through the same adapter.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.image, infoContentPicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, infoContentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, infoContentDesc);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.mboundView4, infoLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
