/*
 * Typed handle for the livetab_main layout. It holds references to the title bar, tab row and
 * ViewPager views, plus two bindable values: tips data and a from-channel flag. Subclasses
 * implement the two setters and decide how those values reach the views, while the getters return
 * the stored fields. Static inflate and bind factories resolve R.layout.livetab_main to its
 * implementation, using DataBindingUtil's default component unless one is passed.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.business.commoninterface.bean.SubscribeListData;
import com.heytap.yolilivetab.R;

public abstract class LivetabMainBinding extends ViewDataBinding {
    @Bindable
    protected SubscribeListData mTipsData;
    @Bindable
    protected Boolean mIsFromChannel;
    @NonNull
    public final android.widget.ImageView ivSubscribeTips;
    @NonNull
    public final android.widget.ImageView livetabListMore;
    @NonNull
    public final android.widget.ImageView livetabLiveMore;
    @NonNull
    public final android.widget.LinearLayout llTab;
    @NonNull
    public final android.widget.RelativeLayout rlTabSubscribe;
    @NonNull
    public final android.widget.RelativeLayout rlTabTips;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final android.widget.RelativeLayout rlTitleOri;
    @NonNull
    public final android.widget.RelativeLayout rlTitleTotal;
    /**
     * Despite its prefix, this is a Fresco SimpleDraweeView, which is an image view, not a
     * TextView. tvSubscribeTipsBig is the text view.
     */
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView tvSubscribeTips;
    @NonNull
    public final android.widget.TextView tvLiveList;
    @NonNull
    public final android.widget.TextView tvSubscribeTipsBig;
    @NonNull
    public final android.widget.TextView tvTabLive;
    @NonNull
    public final android.widget.TextView tvTabSubscribe;
    @NonNull
    public final android.view.View vNewLive;
    @NonNull
    public final android.view.View vTabTips;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpFragments;
    /**
     * None of these views is an included binding, so unlike LivetabListMainBinding nothing is
     * registered with setContainedBinding.
     */
    protected LivetabMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSubscribeTips
        , android.widget.ImageView livetabListMore
        , android.widget.ImageView livetabLiveMore
        , android.widget.LinearLayout llTab
        , android.widget.RelativeLayout rlTabSubscribe
        , android.widget.RelativeLayout rlTabTips
        , android.widget.RelativeLayout rlTitle
        , android.widget.RelativeLayout rlTitleOri
        , android.widget.RelativeLayout rlTitleTotal
        , com.facebook.drawee.view.SimpleDraweeView tvSubscribeTips
        , android.widget.TextView tvLiveList
        , android.widget.TextView tvSubscribeTipsBig
        , android.widget.TextView tvTabLive
        , android.widget.TextView tvTabSubscribe
        , android.view.View vNewLive
        , android.view.View vTabTips
        , androidx.viewpager.widget.ViewPager vpFragments
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final and set once, so the same view objects stay for the life of this
        // binding.
        this.ivSubscribeTips = ivSubscribeTips;
        this.livetabListMore = livetabListMore;
        this.livetabLiveMore = livetabLiveMore;
        this.llTab = llTab;
        this.rlTabSubscribe = rlTabSubscribe;
        this.rlTabTips = rlTabTips;
        this.rlTitle = rlTitle;
        this.rlTitleOri = rlTitleOri;
        this.rlTitleTotal = rlTitleTotal;
        this.tvSubscribeTips = tvSubscribeTips;
        this.tvLiveList = tvLiveList;
        this.tvSubscribeTipsBig = tvSubscribeTipsBig;
        this.tvTabLive = tvTabLive;
        this.tvTabSubscribe = tvTabSubscribe;
        this.vNewLive = vNewLive;
        this.vTabTips = vTabTips;
        this.vpFragments = vpFragments;
    }

    /**
     * Abstract: the implementation decides whether a new value sets a dirty flag and requests a
     * rebind.
     */
    public abstract void setTipsData(@Nullable SubscribeListData tipsData);
    @Nullable
    public SubscribeListData getTipsData() {
        return mTipsData;
    }

    public abstract void setIsFromChannel(@Nullable Boolean isFromChannel);
    @Nullable
    public Boolean getIsFromChannel() {
        return mIsFromChannel;
    }

    @NonNull
    public static LivetabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivetabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LivetabMainBinding>inflateInternal(inflater, R.layout.livetab_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LivetabMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivetabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null root and no attach: the caller must add the returned binding's root view.
        return ViewDataBinding.<LivetabMainBinding>inflateInternal(inflater, R.layout.livetab_main, null, false, bindingComponent);
    }
    public static LivetabMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivetabMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding found for the view. The cast holds only if the view was inflated from
        // livetab_main.
        return (LivetabMainBinding)bind(bindingComponent, view, R.layout.livetab_main);
    }
}
