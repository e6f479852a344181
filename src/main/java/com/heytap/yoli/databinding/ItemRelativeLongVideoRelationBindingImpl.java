/*
 * Binds one RelationInfo object to a row of five views: a cover image, three text views and a
 * constraint container, with a sixth view (go_long_button) looked up only by id. setRelationInfo
 * stores the object, raises dirty flag 0x1 and asks for a rebind. executeBindings later takes and
 * clears the flags under the lock, reads the object's fields once and pushes them into the views.
 * invalidateAll raises flag 0x2, so the next executeBindings pass refreshes every view.
 * mDirtyFlags is shared between the setters and the binding pass, which is why every access to it
 * is synchronized.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yoli.R;

public class ItemRelativeLongVideoRelationBindingImpl extends ItemRelativeLongVideoRelationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 5 is the slot the superclass constructor casts to BrowserInstallLoadProgress; this
        // view is found through its id, not through a binding tag.
        sViewsWithIds.put(R.id.go_long_button, 5);
    }

    public ItemRelativeLongVideoRelationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed because the view indices run from 0 (the root container) to 5 (the
        // id-only button).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRelativeLongVideoRelationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up: 3 nameText, 5 the progress button, 1 cover, 0 container, 2
        // countText, 4 subtitleText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.heytap.mid_kit.common.ad.market.BrowserInstallLoadProgress) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views,
        // so they do not clash with other uses of setTag.
        this.nameText.setTag(null);
        this.cover.setTag(null);
        this.container.setTag(null);
        this.countText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidate
                // rebinds every view even if no RelationInfo was set.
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
        // 52 is the id this binding accepts for the RelationInfo variable; any other id returns
        // false and is left to other bindings.
        if (52 == variableId) {
            setRelationInfo((com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRelationInfo(@Nullable com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo RelationInfo) {
        this.mRelationInfo = RelationInfo;
        synchronized(this) {
            // Setting the flag inside the lock and then requesting a rebind means a concurrent
            // executeBindings either sees the flag or is followed by another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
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
            // The flags are copied and zeroed in one locked step, so a setter called during the
            // rest of this pass schedules a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String relationInfoSubCategory = null;
        java.lang.String relationInfoTitle = null;
        java.lang.String relationInfoArea = null;
        java.lang.String relationInfoImages = null;
        com.heytap.yoli.pluginmanager.plugin_api.bean.RelationInfo relationInfo = mRelationInfo;
        java.lang.String relationInfoYear = null;
        java.lang.String relationInfoCategory = null;

        // Mask 0x3 = relationInfo flag 0x1 | invalidate flag 0x2. For example, after only
        // setRelationInfo the flags are 0x1, and 0x1 & 0x3 = 1, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null RelationInfo all six strings stay null, and null is passed to the
                // text views and the image loader below.
                if (relationInfo != null) {
                    // read relationInfo.subCategory
                    relationInfoSubCategory = relationInfo.getSubCategory();
                    // read relationInfo.title
                    relationInfoTitle = relationInfo.getTitle();
                    // read relationInfo.area
                    relationInfoArea = relationInfo.getArea();
                    // read relationInfo.images
                    relationInfoImages = relationInfo.getImages();
                    // read relationInfo.year
                    relationInfoYear = relationInfo.getYear();
                    // read relationInfo.category
                    relationInfoCategory = relationInfo.getCategory();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Note the mapping: nameText shows the category and countText shows the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, relationInfoCategory);
            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.cover, relationInfoImages);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, relationInfoTitle);
            // subtitleText gets one text built by the helper from three inputs: subCategory, area
            // and year.
            com.heytap.mid_kit.common.binding.BindingAdapters.setLongVideoOtherText(this.subtitleText, relationInfoSubCategory, relationInfoArea, relationInfoYear);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): relationInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
