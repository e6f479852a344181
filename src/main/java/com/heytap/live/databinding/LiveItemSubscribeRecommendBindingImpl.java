/*
 * Binds three values to the subscribe-recommend item. Each setter stores its value, sets its own
 * dirty bit (fans 0x1, name 0x2, isLiving 0x4) and schedules a rebind, while invalidateAll sets
 * 0x8. executeBindings then updates only the outputs whose bit, or the invalidate bit, is set: the
 * formatted fan count text, the name text, and the visibility of the Lottie animation and live
 * icon, which both follow isLiving. liveIcon has no field in the base class, so this class keeps
 * it in a private field.
 */
package com.heytap.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.live.R;
import com.heytap.live.BR;

public class LiveItemSubscribeRecommendBindingImpl extends LiveItemSubscribeRecommendBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Five views are found by id, in slots 5 to 9. Slots 1 to 4 (lottieView, liveIcon,
        // nameText and fansText) are found through their binding tags.
        sViewsWithIds.put(R.id.rl_avatar, 5);
        sViewsWithIds.put(R.id.anchorAvatar, 6);
        sViewsWithIds.put(R.id.anchorSex, 7);
        sViewsWithIds.put(R.id.anchorFollow, 8);
        sViewsWithIds.put(R.id.anchorUnFollow, 9);
    }

    public LiveItemSubscribeRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all: the root in 0, the tagged views in 1 to 4 and the id-mapped views in 5
        // to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LiveItemSubscribeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter list, not slot order. For example,
        // avatarImage comes from slot 6, fansText from slot 4 and lottieView from slot 1.
        super(bindingComponent, root, 0
            , (com.heytap.live.view.AnimaImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.fansText.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.lottieView.setTag(null);
        // liveIcon must be assigned in the constructor because it is a final field private to this
        // class. Its tag is then cleared like those of the other tagged views.
        this.liveIcon = (android.widget.ImageView) bindings[2];
        this.liveIcon.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8, so the first pass refreshes all three
        // outputs using whatever values are set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Each cast follows that variable's declared type. A value of the wrong type throws
        // ClassCastException, while null is accepted and stored. Any unknown id returns false.
        if (BR.fans == variableId) {
            setFans((Long) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.isLiving == variableId) {
            setIsLiving((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFans(@Nullable Long Fans) {
        // The value is stored before its bit is raised, so the scheduled pass reads the new value.
        this.fans = Fans;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fans);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setIsLiving(@Nullable Boolean IsLiving) {
        this.isLiving = IsLiving;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLiving);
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
            mDirtyFlags = 0;
        }
        // The fields are copied to locals, so the whole pass reads one snapshot of each value.
        java.lang.Long fans = this.fans;
        java.lang.String name = mName;
        java.lang.Boolean isLiving = this.isLiving;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLiving = false;
        java.lang.String subscribeDataConverterInstanceFormatFansCountFans = null;
        int androidxDatabindingViewDataBindingSafeUnboxIsLivingViewVISIBLEViewGONE = 0;

        // 0x9 is the fans bit plus the invalidate bit. Example: a null fans value becomes 0
        // through safeUnbox before formatFansCount, so the text is whatever that method returns
        // for 0.
        if ((dirtyFlags & 0x9L) != 0) {

                // read SubscribeDataConverter.INSTANCE.formatFansCount(fans)
                subscribeDataConverterInstanceFormatFansCountFans = com.heytap.live.business_module.subscribe.operator.SubscribeDataConverter.INSTANCE.formatFansCount(safeUnbox(fans));
        }
        // 0xc is the isLiving bit plus the invalidate bit. A null isLiving unboxes to false.
        if ((dirtyFlags & 0xcL) != 0) {



                // read android.databinding.ViewDataBinding.safeUnbox(isLiving)
                androidxDatabindingViewDataBindingSafeUnboxIsLiving = androidx.databinding.ViewDataBinding.safeUnbox(isLiving);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLiving) {
                        // These bits only record the branch taken, in the local copy, as listed in
                        // the flag mapping below.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read android.databinding.ViewDataBinding.safeUnbox(isLiving) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIsLivingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLiving) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansText, subscribeDataConverterInstanceFormatFansCountFans);
        }
        // 0xa is the name bit plus the invalidate bit, so a setName call on its own updates only
        // nameText.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The animation view and liveIcon always share one visibility value, so they appear
            // and disappear together.
            this.lottieView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLivingViewVISIBLEViewGONE);
            this.liveIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsLivingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fans
        flag 1 (0x2L): name
        flag 2 (0x4L): isLiving
        flag 3 (0x8L): null
        flag 4 (0x10L): android.databinding.ViewDataBinding.safeUnbox(isLiving) is false
        flag 5 (0x20L): android.databinding.ViewDataBinding.safeUnbox(isLiving) is true
    flag mapping end*/

    @NonNull
    private final android.widget.ImageView liveIcon;
}
