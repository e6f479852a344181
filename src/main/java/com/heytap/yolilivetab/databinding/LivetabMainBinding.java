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

/**
 * Base type for livetab_main. It holds the header, tips, tab and pager views, plus two bindable
 * variables whose setters the implementation provides.
 */
public abstract class LivetabMainBinding extends ViewDataBinding {
    /**
     * Both variables are nullable objects, and the getters return the raw field without a default.
     */
    @Bindable
    protected SubscribeListData mTipsData;
    @Bindable
    protected Boolean mIsFromChannel;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView shareButton;
    @NonNull
    public final android.widget.ImageView moreButton;
    @NonNull
    public final android.widget.LinearLayout tipsContainer;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.RelativeLayout subscribeLayout;
    @NonNull
    public final android.widget.RelativeLayout liveLayout;
    @NonNull
    public final android.widget.RelativeLayout emptyLayout;
    @NonNull
    public final android.widget.RelativeLayout tabLayout;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatarView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.view.View shadowView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Seventeen view arguments, several sharing a type: three ImageViews, five RelativeLayouts,
     * four TextViews and two Views. A swapped argument in a super call still compiles and binds
     * the wrong view.
     */
    protected LivetabMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backButton
        , android.widget.ImageView shareButton
        , android.widget.ImageView moreButton
        , android.widget.LinearLayout tipsContainer
        , android.widget.RelativeLayout headerLayout
        , android.widget.RelativeLayout subscribeLayout
        , android.widget.RelativeLayout liveLayout
        , android.widget.RelativeLayout emptyLayout
        , android.widget.RelativeLayout tabLayout
        , com.facebook.drawee.view.SimpleDraweeView avatarView
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView countText
        , android.widget.TextView actionText
        , android.view.View dividerView
        , android.view.View shadowView
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.tipsContainer = tipsContainer;
        this.headerLayout = headerLayout;
        this.subscribeLayout = subscribeLayout;
        this.liveLayout = liveLayout;
        this.emptyLayout = emptyLayout;
        this.tabLayout = tabLayout;
        this.avatarView = avatarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.actionText = actionText;
        this.dividerView = dividerView;
        this.shadowView = shadowView;
        this.viewPager = viewPager;
    }

    /**
     * Abstract so the implementation can react to a new value. Assigning mTipsData directly
     * bypasses it.
     */
    public abstract void setTipsData(@Nullable SubscribeListData tipsData);
    @Nullable
    public SubscribeListData getTipsData() {
        return mTipsData;
    }

    public abstract void setIsFromChannel(@Nullable Boolean isFromChannel);
    @Nullable
    public Boolean getIsFromChannel() {
        // This is a Boolean, not a boolean, so null means unset. Unboxing without a check throws.
        return mIsFromChannel;
    }

    @NonNull
    public static LivetabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivetabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id ties this binding to livetab_main.
        return ViewDataBinding.<LivetabMainBinding>inflateInternal(inflater, R.layout.livetab_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LivetabMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivetabMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach.
        return ViewDataBinding.<LivetabMainBinding>inflateInternal(inflater, R.layout.livetab_main, null, false, bindingComponent);
    }
    public static LivetabMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivetabMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of livetab_main, or the cast fails.
        return (LivetabMainBinding)bind(bindingComponent, view, R.layout.livetab_main);
    }
}
