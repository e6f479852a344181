/*
 * Typed holder for the detail_relative_video_mode layout. It nests three other bindings
 * (no-network layout, relative bottom view and comment send view) beside a player container,
 * toolbar, header, comment list, loading progress bar and main container. It carries a bindable
 * int, uiStatus, which getUiStatus reads and an abstract setter sets. Inflate and bind overloads
 * pass detail_relative_video_mode to ViewDataBinding, using the default component when none is
 * given.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.R;

@SuppressWarnings({"WeakerAccess","deprecation"})
public abstract class DetailRelativeVideoModeBinding extends ViewDataBinding {
    @Bindable
    protected int mUiStatus;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final NoNetworkLayoutBinding noNetworkLayout;

    @NonNull
    public final RelativeBottomViewBinding relativeBottomView;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final CommentSendViewBinding commentSendView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final NearCircleProgressBar loadingProgress;

    @NonNull
    public final FrameLayout mainContainer;

    // The views and nested bindings are stored as given; _localFieldCount goes to the base to size
    // its observed-field table.
    protected DetailRelativeVideoModeBinding(Object _bindingComponent, View _root
        , int _localFieldCount, FrameLayout playerContainer, RelativeLayout toolbarLayout
        , NoNetworkLayoutBinding noNetworkLayout, RelativeBottomViewBinding relativeBottomView
        , RecyclerView commentList, CommentSendViewBinding commentSendView
        , RelativeLayout headerLayout, NearCircleProgressBar loadingProgress
        , FrameLayout mainContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerContainer = playerContainer;
        this.toolbarLayout = toolbarLayout;
        this.noNetworkLayout = noNetworkLayout;
        // Each nested binding is registered right after its field is set, so a rebind it requests
        // is routed through this binding.
        setContainedBinding(this.noNetworkLayout);
        this.relativeBottomView = relativeBottomView;
        setContainedBinding(this.relativeBottomView);
        this.commentList = commentList;
        // commentList sits between two nested bindings but is a plain RecyclerView, so it is not
        // registered.
        this.commentSendView = commentSendView;
        setContainedBinding(this.commentSendView);
        this.headerLayout = headerLayout;
        this.loadingProgress = loadingProgress;
        this.mainContainer = mainContainer;
    }
    // Abstract, so the concrete subclass decides how the value reaches the views; this class only
    // stores and returns it.
    public abstract void setUiStatus(int uiStatus);
    // Returns the stored value, which the views may not show until the next pass.
    public int getUiStatus() {
        return mUiStatus;
    }

    @NonNull
    public static DetailRelativeVideoModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated entry point, which supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailRelativeVideoModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<DetailRelativeVideoModeBinding>inflateInternal(inflater, R.layout.detail_relative_video_mode, root, attachToRoot, component);
    }

    @NonNull
    public static DetailRelativeVideoModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DetailRelativeVideoModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and false: the returned tree is detached.
        return ViewDataBinding.<DetailRelativeVideoModeBinding>inflateInternal(inflater, R.layout.detail_relative_video_mode, null, false, component);
    }

    public static DetailRelativeVideoModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailRelativeVideoModeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from detail_relative_video_mode.
        return (DetailRelativeVideoModeBinding)bind(component, view, R.layout.detail_relative_video_mode);
    }
}
