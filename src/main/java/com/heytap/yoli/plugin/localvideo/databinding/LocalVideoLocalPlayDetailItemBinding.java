/*
 * Abstract binding for the play detail layout, exposing its LocalVideoPlayerView and declaring no
 * bindable variables. The static inflate and bindView overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.local_video_local_play_detail_item. The
 * overloads without a component use DataBindingUtil's default one, so callers only reach the
 * player view through this class.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.playerwrapper.ui.localvideo.LocalVideoPlayerView;
import com.heytap.yoli.plugin.localvideo.R;

public abstract class LocalVideoLocalPlayDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final LocalVideoPlayerView playerView;

    protected LocalVideoLocalPlayDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LocalVideoPlayerView playerView
        ) {
        // The subclass passes the player view it found in the layout; _localFieldCount is the
        // number of observable fields the base class watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
    }

    /** Bind mode for view inflate */
    @NonNull
    public static LocalVideoLocalPlayDetailItemBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable ViewGroup root, boolean attachToRoot) {
        // Null here is accepted; it means no default component has been registered with
        // DataBindingUtil.
        @Nullable DataBindingComponent localComponent = DataBindingUtil.getDefaultComponent();
        return inflate(bindingComponent, root, attachToRoot, localComponent);
    }
    
    /** Bind mode for view inflate */
    @Deprecated
    @NonNull
    public static LocalVideoLocalPlayDetailItemBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComp) {
        // Inflates the detail layout through the given inflater, attaching it to root only when
        // attachToRoot is true, and casts the binding of the new root to this class.
        return (LocalVideoLocalPlayDetailItemBinding)ViewDataBinding.<LocalVideoLocalPlayDetailItemBinding>inflateInternal(bindingComponent, R.layout.local_video_local_play_detail_item, root, attachToRoot, bindingComp);
    }

    /** Bind mode for view inflate without attachToRoot */
    @NonNull
    public static LocalVideoLocalPlayDetailItemBinding inflate(@NonNull LayoutInflater bindingComponent) {
        // Goes to the overload that inflates without a parent view.
        return inflate(bindingComponent,  DataBindingUtil.getDefaultComponent());
    }
    
    /** Bind mode for view inflate without attachToRoot */
    @Deprecated
    @NonNull
    public static LocalVideoLocalPlayDetailItemBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable Object component) {
        // Because the parent is null and attach is false, the player view is returned unattached
        // and without layout params from a parent.
        return (LocalVideoLocalPlayDetailItemBinding)ViewDataBinding.<LocalVideoLocalPlayDetailItemBinding>inflateInternal(bindingComponent, R.layout.local_video_local_play_detail_item, null, false, component);
    }

    /** Bind mode for bind a view that was already inflated */
    public static LocalVideoLocalPlayDetailItemBinding bindView(@NonNull View view){
        // Fills in the default component, as the inflate overloads do.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    
    /** Bind mode for bind a view that was already inflated */
    @Deprecated
    public static LocalVideoLocalPlayDetailItemBinding bindView(@NonNull View view, @Nullable Object component){
        // Wraps a view already inflated from the detail layout; the layout id chooses the binding
        // class that maps it.
        return (LocalVideoLocalPlayDetailItemBinding)ViewDataBinding.<LocalVideoLocalPlayDetailItemBinding>bind(component, view, R.layout.local_video_local_play_detail_item);
    }
}
