/*
 * Turns one ClassifyEntity into the header of a classification block: the title text, the
 * classification image, and the visibility of the title, the image and the more label. setInfo
 * stores the entity, raises bit 0x1 and requests a rebind; invalidateAll, run on construction,
 * raises bit 0x2. executeBindings reads every value from the entity at once and writes all of
 * these views whenever either bit is set. The useText flag picks between showing the title and
 * showing the image, and hasMore alone decides whether the more label is shown.
 */
package com.heytap.yoli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.mid_kit.common.bean.ClassifyEntity;
import com.heytap.yoli.R;

public class LayoutVarietyClassifyBindingImpl extends LayoutVarietyClassifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is looked up by id, into slot 4, and it is the one collected view whose
        // tag the constructor leaves untouched.
        sViewsWithIds.put(R.id.item_list, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public LayoutVarietyClassifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, then the more label, image, title and list, matching the
        // casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutVarietyClassifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moreText.setTag(null);
        this.classifyPic.setTag(null);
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
        // Any other id leaves info unchanged and returns false.
        if (14 == variableId) {
            setInfo((com.heytap.mid_kit.common.bean.ClassifyEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable ClassifyEntity Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied to a local once, so every view in this pass sees the same entity
        // even if setInfo runs meanwhile.
        com.heytap.mid_kit.common.bean.ClassifyEntity info = this.info;
        java.lang.String infoClassifyPicUrl = null;
        java.lang.String infoTitle = null;
        boolean flag = false;
        boolean flag1 = false;
        boolean infoUseText = false;
        boolean flag2 = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // When info is null the strings stay null and both flags stay false, so the image is
            // shown with a null url, the title is hidden with null text and the more label is
            // hidden.
            if (info != null) {
                // read info.classifyPicUrl
                infoClassifyPicUrl = info.getClassifyPicUrl();
                // read info.hasMore
                flag = info.getHasMore();
                // read info.useText
                flag1 = info.getUseText();
                // read info.title
                infoTitle = info.getTitle();
            }


            if ((dirtyFlags & 0x3L) != 0) {
                if (flag1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(flag) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            infoUseText = flag1;
            flag2 = flag;
        }
        int f1TitletextViewVISIBLEF2TitletextViewGONE = 0;
        int f1ClassificationUrlGraphViewVISIBLEF2ClassificationUrlGraphViewGONE = 0;
        int f1classifyPicViewVISIBLEF2classifyPicViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Title and image are exclusive: useText true gives title VISIBLE and image GONE,
                // and false gives the reverse; an entity with useText false and hasMore true shows
                // the image and the more label and hides the title.
                f1TitletextViewVISIBLEF2TitletextViewGONE = infoUseText ? android.view.View.VISIBLE : android.view.View.GONE;
                f1ClassificationUrlGraphViewVISIBLEF2ClassificationUrlGraphViewGONE = infoUseText ? android.view.View.GONE : android.view.View.VISIBLE;
                f1classifyPicViewVISIBLEF2classifyPicViewGONE = flag2 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // All five view updates run together, so any call to setInfo rewrites every view, not only
        // the ones whose values changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.moreText.setVisibility(f1classifyPicViewVISIBLEF2classifyPicViewGONE);
            this.classifyPic.setVisibility(f1ClassificationUrlGraphViewVISIBLEF2ClassificationUrlGraphViewGONE);
            // The url is loaded even when useText has just hidden the image.
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.classifyPic, infoClassifyPicUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, infoTitle);
            this.titleText.setVisibility(f1TitletextViewVISIBLEF2TitletextViewGONE);
        }
    }
	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
