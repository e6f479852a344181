/*
 * Declares the binding type for the relative_video_playback_end layout. It holds final fields for
 * the share buttons, the restart button, the guidelines, the list container and the root, plus the
 * nested DetailBackBinding of the included back header. It also carries four bindable values: a
 * ShareClickHandler, a FeedsVideoInterestInfo, an Activity and a page id. The getters here return
 * the stored fields, and the setters are abstract, so the implementing class decides how a change
 * is recorded. The static inflate and bind factories call ViewDataBinding with
 * R.layout.relative_video_playback_end, using DataBindingUtil's default component when none is
 * given.
 */
package com.heytap.browser.video.common.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;
import com.heytap.mid_kit.common.adapter.ShareClickHandler;
import com.heytap.yoli.pluginmanager.plugin_api.bean.FeedsVideoInterestInfo;

public abstract class RelativeVideoPlaybackEndBinding extends ViewDataBinding {
    @NonNull
    public final TextView detailPlayendShare;
    /**
     * This field holds the included header's binding object, not a view.
     */
    @NonNull
    public final DetailBackBinding detailBack;
    @NonNull
    public final TextView sinaShare;
    @NonNull
    public final TextView weixinFriendsShare;
    @NonNull
    public final TextView weixinShare;
    @NonNull
    public final View divider;
    @NonNull
    public final Guideline guide;
    @NonNull
    public final Guideline guideHorizontal;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final TextView restartButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The implementing class reads these four values when a share button is clicked and passes
     * callback, activity, info and page id to the handler.
     */
    @Bindable
    protected ShareClickHandler callback;
    @Bindable
    protected FeedsVideoInterestInfo info;
    @Bindable
    protected Activity mActivity;
    @Bindable
    protected String mPageId;

    protected RelativeVideoPlaybackEndBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView detailPlayendShare, DetailBackBinding detailBack, TextView sinaShare, TextView weixinFriendsShare, TextView weixinShare, View divider, Guideline guide, Guideline guideHorizontal, LinearLayout listLayout, TextView restartButton, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailPlayendShare = detailPlayendShare;
        this.detailBack = detailBack;
        // Links the header binding to this one as its container, so the two are bound as a unit.
        setContainedBinding(this.detailBack);
        this.sinaShare = sinaShare;
        this.weixinFriendsShare = weixinFriendsShare;
        this.weixinShare = weixinShare;
        this.divider = divider;
        this.guide = guide;
        this.guideHorizontal = guideHorizontal;
        this.listLayout = listLayout;
        this.restartButton = restartButton;
        this.rootLayout = rootLayout;
    }

    /**
     * Each implementation stores the value, marks its own dirty bit, notifies the property change
     * and requests a rebind.
     */
    public abstract void setCallback(@Nullable ShareClickHandler callback);

    public abstract void setInfo(@Nullable FeedsVideoInterestInfo info);

    public abstract void setActivity(@Nullable Activity activity);

    public abstract void setPageId(@Nullable String pageId);

    @Nullable
    public ShareClickHandler getCallback() {
        return callback;
    }

    @Nullable
    public FeedsVideoInterestInfo getInfo() {
        return info;
    }

    @Nullable
    public String getPageId() {
        return mPageId;
    }

    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    @NonNull
    public static RelativeVideoPlaybackEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RelativeVideoPlaybackEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the inflated view is added to parent.
        return (RelativeVideoPlaybackEndBinding) ViewDataBinding.inflateInternal(inflater, R.layout.relative_video_playback_end, parent, attachToParent, component);
    }

    @NonNull
    public static RelativeVideoPlaybackEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RelativeVideoPlaybackEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated view is returned unattached.
        return (RelativeVideoPlaybackEndBinding) ViewDataBinding.inflateInternal(inflater, R.layout.relative_video_playback_end, null, false, component);
    }

    public static RelativeVideoPlaybackEndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RelativeVideoPlaybackEndBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view that is already inflated from relative_video_playback_end.
        return (RelativeVideoPlaybackEndBinding) bind(component, view, R.layout.relative_video_playback_end);
    }
}
