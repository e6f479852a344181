/*
 * Turns a CreditsInfo and a visibility int into the dialog_packet_open views. setMetaData,
 * setVisibility and setVariable store a value, set its dirty bit, notify listeners and request a
 * rebind. executeBindings then snapshots and clears the bits and updates only the views tied to
 * those bits. Bit 0x1 is visibility, 0x2 is metaData, and 0x4 is the full invalidation set by
 * invalidateAll, which both update masks include.
 */
package com.heytap.browser.video.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.browser.video.common.BindingVariables;
import com.heytap.browser.video.common.R;

public class DialogPacketOpenBindingImpl extends DialogPacketOpenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // background, content and del are found by id into slots 9, 8 and 10, while slots 0 to 7
        // hold the root and the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.background, 9);
        sViewsWithIds.put(R.id.del, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public DialogPacketOpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogPacketOpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 becomes posterView, 8 container, 3 countText, 10 deleteButton, 6 desc, 7
        // openButton, 1 stateText, 2 textView3 and 5 textView4, and slots 0 and 4 are kept here as
        // mboundView0 and mboundView4.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.countText.setTag(null);
        this.desc.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.openButton.setTag(null);
        this.stateText.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A value for the visibility id must be a non-null Integer: the cast throws
        // ClassCastException on a wrong type, and unboxing a null throws NullPointerException.
        if (BindingVariables.visibility == variableId) {
            setVisibility((java.lang.Integer) variable);
        }
        else if (BindingVariables.metaData == variableId) {
            setMetaData((com.heytap.mid_kit.common.taskcenter.awards.AwardsGuider.CreditsInfo) variable);
        }
        else {
            // Any other id, including visible or isVisible, is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibility(int Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.visibility);
        super.requestRebind();
    }
    @Override
    public void setMetaData(@Nullable com.heytap.mid_kit.common.taskcenter.awards.AwardsGuider.CreditsInfo MetaData) {
        this.mMetaData = MetaData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.metaData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock before the fields are read, so a setter that
        // runs after this block sets its bit again and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityInt = mVisibility;
        com.heytap.mid_kit.common.taskcenter.awards.AwardsGuider.CreditsInfo metaData = mMetaData;

        int metaDataDuration = 0;
        int metaDataMax = 0;
        int metaDataMaxSingleCredit = 0;
        java.lang.String desc1 = null;
        java.lang.String metaDataMax1 = null;

        // Mask 0x6 matches a metaData change or a full invalidation. For example, after only
        // setMetaData the flags are 0x2: 0x2 & 0x6 is non-zero, so the text is recomputed, while
        // 0x2 & 0x5 is zero, so visibility is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null metaData the three numbers stay 0, so countText shows "0" and desc
                // is formatted with 0 and 0. Otherwise duration and maxSingleCredit fill the
                // string's two format arguments in that order, and max alone goes to countText.
                if (metaData != null) {
                    // read metaData.duration
                    metaDataDuration = metaData.duration;
                    // read metaData.max
                    metaDataMax = metaData.max;
                    // read metaData.maxSingleCredit
                    metaDataMaxSingleCredit = metaData.maxSingleCredit;
                }


                // read String.valueOf(metaData.max)
                metaDataMax1 = java.lang.String.valueOf(metaDataMax);
                // read desc.getResources().getString(R.string.awards_packet_get_desc, metaData.duration, metaData.maxSingleCredit)
                desc1 = desc.getResources().getString(R.string.awards_packet_get_desc, metaDataDuration, metaDataMaxSingleCredit);
        }

        // Uses the same 0x6 mask as the computation above, so the text views only ever receive
        // freshly computed strings.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, metaDataMax1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, desc1);
        }
        // Mask 0x5 matches a visibility change or a full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

            this.countText.setVisibility(visibilityInt);
            this.desc.setVisibility(visibilityInt);
            this.mboundView4.setVisibility(visibilityInt);
            this.openButton.setVisibility(visibilityInt);
            this.stateText.setVisibility(visibilityInt);
            this.textView3.setVisibility(visibilityInt);
            this.textView4.setVisibility(visibilityInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibility
        flag 1 (0x2L): metaData
        flag 2 (0x4L): null
    flag mapping end*/
}
