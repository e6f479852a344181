/*
 * Data-binding base for the playback_album_item layout, exposing its single HeytapExoPlayerView as
 * playerView. Each inflate overload funnels into ViewDataBinding.inflateInternal with that layout
 * id, and bind goes through ViewDataBinding's bind lookup for the same id. Overloads without a
 * component argument pass DataBindingUtil's default component and delegate to the deprecated ones,
 * which do the actual work.
 */
package com.heytap.playerwrapper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.playerwrapper.R;
import com.heytap.playerwrapper.ui.HeytapExoPlayerView;

public abstract class PlaybackAlbumItemBinding extends ViewDataBinding {
    @NonNull
    public final HeytapExoPlayerView playerView;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; playerView is the
     * player view found in the layout.
     */
    protected PlaybackAlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeytapExoPlayerView playerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }

    @NonNull
    public static PlaybackAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component here so the component-taking overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use DataBindingUtil.setDefaultComponent or inflate without a component.
     */
    @Deprecated
    @NonNull
    public static PlaybackAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlaybackAlbumItemBinding>inflateInternal(inflater, R.layout.playback_album_item, root, attachToRoot, component);
    }

    @NonNull
    public static PlaybackAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: the path below passes a null parent and attachToRoot false, so the
        // caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use DataBindingUtil.setDefaultComponent or inflate without a component.
     */
    @Deprecated
    @NonNull
    public static PlaybackAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PlaybackAlbumItemBinding>inflateInternal(inflater, R.layout.playback_album_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from playback_album_item, using the default component.
     */
    public static PlaybackAlbumItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This version is deprecated. Use DataBindingUtil.setDefaultComponent or bind without a component.
     */
    @Deprecated
    public static PlaybackAlbumItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (PlaybackAlbumItemBinding)bind(component, view, R.layout.playback_album_item);
    }
}
