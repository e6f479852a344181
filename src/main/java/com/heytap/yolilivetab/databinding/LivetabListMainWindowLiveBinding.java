/*
 * Typed handle for the livetab_list_main_window_live layout. It exposes a player view, close and
 * volume buttons, loading and reload containers, and the WindowLive root. It declares no bindable
 * variables, so it only gives code direct references to those views. The inflate and bind
 * factories resolve the layout to its implementation.
 */
package com.heytap.yolilivetab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yolilivetab.R;

public abstract class LivetabListMainWindowLiveBinding extends ViewDataBinding {
    @NonNull
    public final com.heytap.browser.player.ui.PlayerView playerView;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final com.heytap.yolilivetab.home_list.view.WindowLive windowLive;
    @NonNull
    public final android.widget.FrameLayout loadingLayout;
    @NonNull
    public final android.widget.LinearLayout reloadLayout;
    @NonNull
    public final android.widget.ImageView volumeButton;
    /**
     * The implementation passes 0 as _localFieldCount because nothing here is observed, and it
     * passes the root view as windowLive.
     */
    protected LivetabListMainWindowLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.heytap.browser.player.ui.PlayerView playerView
        , android.widget.ImageView closeButton
        , com.heytap.yolilivetab.home_list.view.WindowLive windowLive
        , android.widget.FrameLayout loadingLayout
        , android.widget.LinearLayout reloadLayout
        , android.widget.ImageView volumeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.closeButton = closeButton;
        this.windowLive = windowLive;
        this.loadingLayout = loadingLayout;
        this.reloadLayout = reloadLayout;
        this.volumeButton = volumeButton;
    }
    /**
     * The non-deprecated overloads fill in the default DataBindingUtil component; the deprecated
     * ones take it explicitly.
     */
    @NonNull
    public static LivetabListMainWindowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivetabListMainWindowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LivetabListMainWindowLiveBinding>inflateInternal(inflater, R.layout.livetab_list_main_window_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LivetabListMainWindowLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LivetabListMainWindowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The view is inflated with a null root and not attached, so the caller adds it to a
        // parent.
        return ViewDataBinding.<LivetabListMainWindowLiveBinding>inflateInternal(inflater, R.layout.livetab_list_main_window_live, null, false, bindingComponent);
    }
    public static LivetabListMainWindowLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LivetabListMainWindowLiveBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view came from livetab_list_main_window_live.
        return (LivetabListMainWindowLiveBinding)bind(bindingComponent, view, R.layout.livetab_list_main_window_live);
    }
}
