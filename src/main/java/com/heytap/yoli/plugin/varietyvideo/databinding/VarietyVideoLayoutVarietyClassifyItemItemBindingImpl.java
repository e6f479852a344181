/*
 * Concrete classify item binding that shows one ContentEntity as a tile made of a picture, a label
 * image, a title and a description. setInfo, or setVariable with BrIds.info, stores the entity,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * snapshots and clears the bits under the lock. When either low bit is set it reads the four
 * string fields, loads both images, writes both texts, tags the root with the entity and shows or
 * hides it; only under 0x2 does it also call setSpanText on the title view.
 */
package com.heytap.yoli.plugin.varietyvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.mid_kit.common.bean.ContentEntity;
import com.heytap.mid_kit.common.binding.BindingAdapters;
import com.heytap.mid_kit.common.view.widget.KeepRatioImageView;
import com.heytap.yoli.plugin.varietyvideo.BrIds;

public class VarietyVideoLayoutVarietyClassifyItemItemBindingImpl extends VarietyVideoLayoutVarietyClassifyItemItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without id tables the constructor relies on mapBindings placing image in slot 1, the
        // title and description TextViews in 2 and 3, labelImage in 4 and the root in 0, hence the
        // count of 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public VarietyVideoLayoutVarietyClassifyItemItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private VarietyVideoLayoutVarietyClassifyItemItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (KeepRatioImageView) bindings[1]
            , (SimpleDraweeView) bindings[4]
            );
        // Every bound view's tag is cleared because executeBindings writes each one, and the
        // root's tag is later reused to carry the entity.
        this.image.setTag(null);
        this.labelImage.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it is the only bit that also triggers setSpanText.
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
            setInfo((ContentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable ContentEntity Info) {
        this.info = Info;
        synchronized(this) {
            // Setting 0x1 alone makes the next pass rewrite images, texts, tag and visibility, but
            // not the span text.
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
            // Snapshot and reset under the lock, so a setInfo arriving mid-pass sets a fresh bit
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoContentTitle = null;
        String infoLabel = null;
        String infoContentDesc = null;
        String infoContentPicUrl = null;

        ContentEntity info = this.info;
        int mboundView0InfoNullVisibility = 0;
        boolean infoContentTitleNull = false;
        boolean infoContentDescNull = false;
        boolean infoLabelNull = false;
        boolean infoNull = false;
        boolean infoContentPicUrlNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves all four strings null; the root is then hidden below.
                if (info != null) {
                    // read info.contentTitle
                    infoContentTitle = info.getContentTitle();
                    // read info.contentDesc
                    infoContentDesc = info.getContentDesc();
                    // read info.contentPicUrl
                    infoContentPicUrl = info.getContentPicUrl();
                    // read info.label
                    infoLabel = info.getLabel();
                }


            // read info == null
            infoNull = (info) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    // The bit pairs 0x100/0x200, 0x40/0x80, 0x400/0x800, 0x4/0x8 and 0x10/0x20
                    // note the null branch for info, title, description, picture url and label;
                    // nothing later in this method reads them.
                    if(infoNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            // read info.contentTitle == null
            infoContentTitleNull = (infoContentTitle) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(infoContentTitleNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            // read info.contentDesc == null
            infoContentDescNull = (infoContentDesc) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(infoContentDescNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            // read info.contentPicUrl == null
            infoContentPicUrlNull = (infoContentPicUrl) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(infoContentPicUrlNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read info.label == null
            infoLabelNull = (infoLabel) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(infoLabelNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // read (info.contentTitle == null) ? null : info.contentTitle
            infoContentTitle = ((infoContentTitleNull) ? (null) : (infoContentTitle));
            // read (info.contentDesc == null) ? null : info.contentDesc
            infoContentDesc = ((infoContentDescNull) ? (null) : (infoContentDesc));
            // read info.contentPicUrl == null ? null : info.contentPicUrl
            infoContentPicUrl = (infoContentPicUrlNull ? null : infoContentPicUrl);
            // read info.label == null ? null : info.label
            infoLabel = (infoLabelNull ? null : infoLabel);
            // read (info == null) ? View.INVISIBLE : View.VISIBLE
            mboundView0InfoNullVisibility = ((infoNull) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // Example: with info null, both images get a null url, both texts get null, and the root's
        // tag becomes null as it turns INVISIBLE while keeping its space in the parent. With a
        // non-null entity the root is VISIBLE and each view gets its own field.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.image, infoContentPicUrl);
            BindingAdapters.loadImage(this.labelImage, infoLabel);
            // Storing the entity as the root's tag lets code holding only the root view read back
            // the bound ContentEntity through getTag.
            this.mboundView0.setTag(info);
            this.mboundView0.setVisibility(mboundView0InfoNullVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, infoContentTitle);
            TextViewBindingAdapter.setText(this.mboundView3, infoContentDesc);
        }
        // Runs on the constructor's first pass and after any invalidateAll, after setText has
        // already written the title in the same pass; the value 15 is passed as is.
        if((dirtyFlags & 0x2L) != 0) {

            BindingAdapters.setSpanText(this.mboundView2, 15);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
