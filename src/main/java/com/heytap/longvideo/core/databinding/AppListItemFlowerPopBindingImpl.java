/*
 * Applies a TrailersBean.Trailer directly to a pop row made of an icon, a duration text and a
 * title inside a container. The model is a plain object with no observable fields, so no local
 * slots are registered and changes inside the trailer only appear after setModel or invalidateAll.
 * Two dirty bits drive executeBindings: 0x1 for a new model and 0x2 for a full pass, which also
 * sets the icon corner.
 */
package com.heytap.longvideo.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.longvideo.core.BR;

public class AppListItemFlowerPopBindingImpl extends AppListItemFlowerPopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView2;

    public AppListItemFlowerPopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds 4 views: 0 is the container root, 1 the icon, 2 the duration text and
        // 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppListItemFlowerPopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local field slots, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in both masks tested in executeBindings (0x3 and 0x2), so this bit
                // alone forces every update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.model == variableId) {
                setModel((com.heytap.longvideo.core.entity.TrailersBean.Trailer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.heytap.longvideo.core.entity.TrailersBean.Trailer Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are ever registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setModel during binding keeps its bit
            // set for the next pass.
            mDirtyFlags = 0;
        }
        int modelColor = 0;
        long modelDuration = 0;
        java.lang.String modelTitle = null;
        boolean modelIsSelected = false;
        com.heytap.longvideo.core.entity.TrailersBean.Trailer model = mModel;
        java.lang.String modelHorizontalIcon = null;
        java.lang.String secondToTimeToModel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the defaults: color 0, duration 0, null title and icon, and
                // not selected. secondToTime still runs, with 0.
                if (model != null) {
                    // read model.color
                    modelColor = model.color;
                    // read model.duration
                    modelDuration = model.getDuration();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.isSelected
                    modelIsSelected = model.isSelected;
                    // read model.horizontalIcon
                    modelHorizontalIcon = model.getHorizontalIcon();
                }


                // read TimeUtils.secondToTime(model.duration)
                secondToTimeToModel = com.heytap.longvideo.common.utils.TimeUtils.secondToTime(modelDuration);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The corner radius of 6 is constant, so it is applied only on full invalidation.
            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setCornerOut(this.icon, 6);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: setModel alone gives a snapshot of 0x1, so this block runs but the corner
            // step above does not.
            com.heytap.longvideo.common.binding.viewadapter.image.ImageBindingAdapter.setImageGif(this.icon, modelHorizontalIcon, null);
            this.mboundView2.setText(secondToTimeToModel);
            com.heytap.longvideo.core.binding.BindingAdapters.setLottieThumbnailVerticalIsVisible(this.container, modelIsSelected, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
            this.title.setTextColor(modelColor);
            // The span adapter runs after the plain title text and color are set, and it gets the
            // same title and selected state.
            com.heytap.longvideo.core.binding.BindingAdapters.setLottieThumbnailTextSpan(this.title, modelIsSelected, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
