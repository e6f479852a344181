/*
 * Declares the typed view holder for the live room screen. It has public references to an edit
 * box, an input row, a send button and the root RelativeLayout, plus four included layout
 * bindings: bottom, center, header and stateView. A concrete subclass supplies the views through
 * the constructor and implements setViewModel. The static inflate and bindView methods create or
 * attach an instance for the live_activity_live_room layout, defaulting to DataBindingUtil's
 * default component.
 */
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

public abstract class LiveActivityLiveRoomBinding extends ViewDataBinding {
    @NonNull
    public final LiveRoomContentBottomBinding bottom;
    @NonNull
    public final LiveRoomContentCenterBinding center;
    @NonNull
    public final LiveRoomContentHeaderBinding header;
    @NonNull
    public final EditText input;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final RelativeLayout rlAllContent;
    @NonNull
    public final ImageView sendBtn;
    @NonNull
    public final LiveRoomPageStateBinding stateView;
    /**
     * Current page state exposed to the layout; getViewModel returns whatever the subclass's
     * setViewModel last stored, or null before any call.
     */
    @Bindable
    protected LoadingState viewModel;

    protected LiveActivityLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LiveRoomContentBottomBinding bottom, LiveRoomContentCenterBinding center,
        LiveRoomContentHeaderBinding header, EditText input, LinearLayout inputLayout,
        RelativeLayout rlAllContent, ImageView sendBtn, LiveRoomPageStateBinding stateView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        // Each included binding is registered as contained so a rebind it requests is routed
        // through this parent binding; the plain views need no such link.
        setContainedBinding(this.bottom);
        this.center = center;
        setContainedBinding(this.center);
        this.header = header;
        setContainedBinding(this.header);
        this.input = input;
        this.inputLayout = inputLayout;
        this.rlAllContent = rlAllContent;
        this.sendBtn = sendBtn;
        this.stateView = stateView;
        setContainedBinding(this.stateView);
    }

    public abstract void setViewModel(@Nullable LoadingState viewModel);

    @Nullable
    public LoadingState getViewModel() {
        return viewModel;
    }

    @NonNull
    public static LiveActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and false, the inflated root stays detached and its XML layout
        // parameters are not turned into LayoutParams; the caller adds it to a hierarchy itself.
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
        // As with LayoutInflater, attachToRoot only takes effect when root is non-null.
        return (LiveActivityLiveRoomBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.live_activity_live_room, root, attachToRoot, component);
    }

    public static LiveActivityLiveRoomBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveActivityLiveRoomBinding bindView(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Wraps an existing view tree laid out from live_activity_live_room rather than inflating
        // a new one.
        return (LiveActivityLiveRoomBinding) bind(bindingComponent, view, R.layout.live_activity_live_room);
    }
}
