/*
 * Binds one subscribe-recommendation list item, pushing four nullable values (fan count, avatar
 * URL, name, live flag) into the item's views. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes the accumulated bits and
 * refreshes only the views whose inputs changed. The bits are 0x1 fans, 0x2 avatarUrl, 0x4 name
 * and 0x8 isLiving, and 0x10 means everything. The constructor calls invalidateAll, so the first
 * bind always fills every view.
 */
package com.heytap.yolilivetab.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.yolilivetab.BR;
import com.heytap.yolilivetab.R;

public class LivetabItemSubscribeRecommendBindingImpl extends LivetabItemSubscribeRecommendBinding  {

    /**
     * No included layouts are used, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expression to slots 6–9 of the bindings array; slots
     * 0–5 hold the views bound by expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_avatar, 6);
        sViewsWithIds.put(R.id.anchorSex, 7);
        sViewsWithIds.put(R.id.anchorFollow, 8);
        sViewsWithIds.put(R.id.anchorUnFollow, 9);
    }
    /**
     * Image in bindings slot 3 with no public field; its visibility follows isLiving together with
     * lottieView.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    /**
     * mapBindings walks the inflated root and fills a 10-slot array, one slot per view index used
     * by the private constructor.
     */
    public LivetabItemSubscribeRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LivetabItemSubscribeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.yolilivetab.view.AnimaSimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (com.heytap.nearx.uikit.widget.NearButton) bindings[9]
            , (com.heytap.live.view.cardview.CustomCardView) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the layout tags that mapBindings used to locate these bound views.
        this.avatarImage.setTag(null);
        this.fansText.setTag(null);
        this.statusText.setTag(null);
        this.cardView.setTag(null);
        this.lottieView.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag stores this binding on the root view so it can be found again from that view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it in. Every mask in executeBindings includes 0x10, so this
     * one bit is enough to redraw every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set and executeBindings has not yet consumed it.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.fans == variableId) {
            setFans((java.lang.Long) variable);
        }
        else if (BR.avatarUrl == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else if (BR.isLiving == variableId) {
            setIsLiving((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set, so the rebind that follows reads the new value.
     */
    @Override
    public void setFans(@Nullable java.lang.Long Fans) {
        this.fans = Fans;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fans);
        super.requestRebind();
    }
    @Override
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.avatarUrl);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setIsLiving(@Nullable java.lang.Boolean IsLiving) {
        this.isLiving = IsLiving;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isLiving);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a setter called during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long fans = this.fans;
        java.lang.String avatarUrl = this.avatarUrl;
        java.lang.String name = mName;
        java.lang.Boolean isLiving = this.isLiving;
        java.lang.String fansJavaLangObjectNull = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLiving = false;
        int isLivingViewVISIBLEViewGONE = 0;

        // Runs for a fans change (0x1) or a full rebind (0x10). safeUnbox turns a null Long into 0
        // before getFans formats it.
        if ((dirtyFlags & 0x11L) != 0) {



                // read SubscribeListBuilder.INSTANCE.getFans(fans)
                fansJavaLangObjectNull = com.heytap.yolilivetab.subscribe.operator.SubscribeListBuilder.INSTANCE.getFans(androidx.databinding.ViewDataBinding.safeUnbox(fans));
        }
        // safeUnbox treats a null isLiving as false, so for null or false both live indicators
        // become GONE, and for true they become VISIBLE.
        if ((dirtyFlags & 0x18L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isLiving)
                androidxDatabindingViewDataBindingSafeUnboxIsLiving = androidx.databinding.ViewDataBinding.safeUnbox(isLiving);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsLiving) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(isLiving) ? View.VISIBLE : View.GONE
                isLivingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxIsLiving) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after setName alone, the bits are 0x4, so only the statusText branch (mask
        // 0x14) runs and the avatar image is not reloaded.
        if ((dirtyFlags & 0x12L) != 0) {

            com.heytap.mid_kit.common.binding.BindingAdapters.loadImage(this.avatarImage, avatarUrl);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansText, fansJavaLangObjectNull);
        }
        // The name value is shown in statusText.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, name);
        }
        // lottieView and mboundView3 always share one visibility, computed once above.
        if ((dirtyFlags & 0x18L) != 0) {

            this.lottieView.setVisibility(isLivingViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(isLivingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
