/*
 * Exposes typed references to the sky fall ad item's views (ad tip, cover image, player,
 * description, title and detail text) plus one bindable SkyFallInterestInfo. How setInfo fills the
 * views is left to the concrete subclass. The static inflate and bind methods create an instance
 * for main_tab_sky_fall_ad_item through ViewDataBinding, which picks the concrete class for that
 * layout.
 */
package com.heytap.yoli.plugin.maintab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.player.widget.SkyFallPlayerView;
import com.heytap.yoli.plugin.maintab.R;
import com.heytap.yoli.pluginmanager.plugin_api.bean.SkyFallInterestInfo;

public abstract class MainTabSkyFallAdItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView adTipTv;

    @NonNull
    public final android.widget.ImageView bottomCoverImg;

    /**
     * Holds only the reference to the player view; the binding sets no value on it.
     */
    @NonNull
    public final com.heytap.player.widget.SkyFallPlayerView playerView;

    @NonNull
    public final android.widget.TextView adDescTv;

    @NonNull
    public final android.widget.TextView titleTv;

    @NonNull
    public final android.widget.TextView viewDetailTv;

    /**
     * Marked bindable so notifyPropertyChanged for it reaches property listeners; getInfo reads it
     * back.
     */
    @Bindable
    protected SkyFallInterestInfo info;

    /**
     * The root view has no field here; the subclass keeps its own reference to it.
     */
    protected MainTabSkyFallAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView adTipTv,
                                          ImageView bottomCoverImg,
                                          SkyFallPlayerView playerView,
                                          TextView adDescTv,
                                          TextView titleTv,
                                          TextView viewDetailTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adTipTv = adTipTv;
        this.bottomCoverImg = bottomCoverImg;
        this.playerView = playerView;
        this.adDescTv = adDescTv;
        this.titleTv = titleTv;
        this.viewDetailTv = viewDetailTv;
    }

    @Nullable
    public SkyFallInterestInfo getInfo() {
        return info;
    }

    /**
     * The subclass must store the info and schedule a rebind that fills the description and title.
     */
    public abstract void setInfo(@Nullable SkyFallInterestInfo info);
    /**
     * Uses the app-wide default component; with a null root the view is returned unattached.
     */
    @NonNull
    public static MainTabSkyFallAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainTabSkyFallAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MainTabSkyFallAdItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_tab_sky_fall_ad_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainTabSkyFallAdItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, using the given component.
     */
    @Deprecated
    @NonNull
    public static MainTabSkyFallAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MainTabSkyFallAdItemBinding)ViewDataBinding.<MainTabSkyFallAdItemBinding>inflateInternal(inflater, R.layout.main_tab_sky_fall_ad_item, null, false, bindingComponent);
    }
    /**
     * Expects a view that was inflated from main_tab_sky_fall_ad_item.
     */
    public static MainTabSkyFallAdItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainTabSkyFallAdItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MainTabSkyFallAdItemBinding)bind(bindingComponent, view, R.layout.main_tab_sky_fall_ad_item);
    }
}
