/*
 * Drives the subscribe-living item from a single int, position. setPosition records it and sets
 * dirty bit 0x1, invalidateAll sets bit 0x2, and executeBindings, run on the next rebind, reads
 * the bits and toggles visibility. Positions of 10 or more show positionText. Lower positions show
 * imageView, subtitleText and avatarLayout instead, so only one of the two groups is visible at a
 * time. Every access to mDirtyFlags is synchronized on the binding.
 */
package com.heytap.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.R;
import com.heytap.live.BR;

public class LiveItemSubscribeLivingBindingImpl extends LiveItemSubscribeLivingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only lottieView is found by id. Slots 1 to 4 are filled by mapBindings from the views'
        // binding tags, which is why the constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.lottie_view, 5);
    }

    public LiveItemSubscribeLivingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in all: the root in 0, four tagged views in 1 to 4, and lottieView in 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LiveItemSubscribeLivingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: positionText from slot 4,
        // imageView from 2, the root from 0, lottieView from 5, subtitleText from 3 and
        // avatarLayout from 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.positionText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, the invalidate bit, so the first
        // executeBindings sets every visibility even if setPosition is never called. With position
        // still 0, that first pass shows the image group and hides positionText.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Casting the Object to int unboxes an Integer. A null value throws NullPointerException,
        // and a value of another type throws ClassCastException. Any id other than BR.position
        // returns false.
        if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        // The field is written before its bit is raised, so the scheduled pass reads the new
        // value. requestRebind schedules executeBindings rather than running it immediately.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing the flags under the lock lets a setPosition that arrives
            // during this pass set bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int position = mPosition;
        boolean positionLessThan10 = false;
        boolean positionGreaterThanOrEqualTo10 = false;
        int androidxDatabindingViewDataBindingSafeUnboxPositionGreaterThanOrEqualTo10ViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPositionLessThan10ViewVISIBLEViewGONE = 0;

        // 0x3 covers both the position bit and the invalidate bit, so either a new position or
        // invalidateAll recomputes the visibilities.
        if ((dirtyFlags & 0x3L) != 0) {



                // read android.databinding.ViewDataBinding.safeUnbox(position) > 9
                positionGreaterThanOrEqualTo10 = (androidx.databinding.ViewDataBinding.safeUnbox(position)) > (9);
                // read android.databinding.ViewDataBinding.safeUnbox(position) < 10
                positionLessThan10 = (androidx.databinding.ViewDataBinding.safeUnbox(position)) < (10);
            if((dirtyFlags & 0x3L) != 0) {
                // These bits only record which branch each comparison took, in the local copy,
                // matching the flag mapping below. The stored mDirtyFlags is not affected.
                if(positionGreaterThanOrEqualTo10) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(positionLessThan10) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read android.databinding.ViewDataBinding.safeUnbox(position) < 10 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxPositionLessThan10ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(position)) < (10) ? View.VISIBLE : View.GONE);
                // read android.databinding.ViewDataBinding.safeUnbox(position) >= 10 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxPositionGreaterThanOrEqualTo10ViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(position)) >= (10) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // positionText takes the >= 10 result, while the other three views share the < 10
            // result.
            this.positionText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPositionGreaterThanOrEqualTo10ViewVISIBLEViewGONE);
            this.imageView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPositionLessThan10ViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPositionLessThan10ViewVISIBLEViewGONE);
            this.avatarLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPositionLessThan10ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): null
        flag 2 (0x4L): android.databinding.ViewDataBinding.safeUnbox(position) < 10 is false
        flag 3 (0x8L): android.databinding.ViewDataBinding.safeUnbox(position) < 10 is true
        flag 4 (0x10L): android.databinding.ViewDataBinding.safeUnbox(position) > 9 is false
        flag 5 (0x20L): android.databinding.ViewDataBinding.safeUnbox(position) > 9 is true
    flag mapping end*/
}
