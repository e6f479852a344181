package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;
import com.heytap.live.view.LoadingState;

/**
 * Binding for live_activity_live_room. It exposes the input row, the send button and the bindings
 * of four included layouts. The subclass decides how viewModel reaches them.
 */
public abstract class LiveActivityLiveRoomBinding extends ViewDataBinding {
    @NonNull
    public final LiveRoomContentBottomBinding contentBottom;
    @NonNull
    public final LiveRoomContentCenterBinding contentCenter;
    @NonNull
    public final LiveRoomContentHeaderBinding contentHeader;
    @NonNull
    public final EditText input;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView sendButton;
    @NonNull
    public final LiveRoomPageStateBinding pageState;
    /**
     * Written only through the subclass's setViewModel, which also marks the bindings dirty and
     * requests a rebind.
     */
    @Bindable
    protected LoadingState viewModel;

    protected LiveActivityLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LiveRoomContentBottomBinding contentBottom, LiveRoomContentCenterBinding contentCenter,
        LiveRoomContentHeaderBinding contentHeader, EditText input, LinearLayout inputLayout,
        RelativeLayout rootLayout, ImageView sendButton, LiveRoomPageStateBinding pageState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBottom = contentBottom;
        // Each included binding is registered as contained so it follows this binding's lifecycle
        // owner and rebinds. The plain views assigned below are not registered.
        setContainedBinding(this.contentBottom);
        this.contentCenter = contentCenter;
        setContainedBinding(this.contentCenter);
        this.contentHeader = contentHeader;
        setContainedBinding(this.contentHeader);
        this.input = input;
        this.inputLayout = inputLayout;
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.pageState = pageState;
        setContainedBinding(this.pageState);
    }

    /**
     * Implementations must store the value, set a dirty bit and request a rebind, or the included
     * layouts keep the old state.
     */
    public abstract void setViewModel(@Nullable LoadingState viewModel);

    @Nullable
    public LoadingState getViewModel() {
        return viewModel;
    }

    @NonNull
    public static LiveActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component set through DataBindingUtil. It is null when none has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so layout params on the layout's root element are not applied.
        return (LiveActivityLiveRoomBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.live_activity_live_room, null, false, component);
    }

    @NonNull
    public static LiveActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LiveActivityLiveRoomBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.live_activity_live_room, root, attachToRoot, component);
    }

    public static LiveActivityLiveRoomBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveActivityLiveRoomBinding bindView(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The view must have been inflated from live_activity_live_room for the cast to hold.
        return (LiveActivityLiveRoomBinding) bind(bindingComponent, view, R.layout.live_activity_live_room);
    }
}
