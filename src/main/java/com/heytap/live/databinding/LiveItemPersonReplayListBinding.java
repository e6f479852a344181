/*
 * Gives typed access to eight views in the live_item_person_replay_list layout: two images, an
 * animation view, two text views and three containers. It declares no bindable variable, so its
 * views are reached only through these fields. Instances come from the static inflate methods,
 * which pass the layout id to ViewDataBinding's inflateInternal, or from bindView for a view
 * already inflated from that layout.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.live.R;

public abstract class LiveItemPersonReplayListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView listIcon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout avatarContainer;

    @NonNull
    public final TextView timeText;

    /**
     * A subclass supplies the eight views positionally in this order, and the types here must
     * match the casts in its call, so changing the order or a type needs the same change there.
     */
    protected LiveItemPersonReplayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, ImageView listIcon, ConstraintLayout contentLayout, LinearLayout footerLayout,
        LottieAnimationView lottieView, TextView titleText, RelativeLayout avatarContainer, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.listIcon = listIcon;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.avatarContainer = avatarContainer;
        this.timeText = timeText;
    }

    @NonNull
    public static LiveItemPersonReplayListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component path; the root only supplies layout parameters unless attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveItemPersonReplayListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload reaches inflateInternal with this same layout id, through this
        // method or the parentless one below.
        return ViewDataBinding.<LiveItemPersonReplayListBinding>inflateInternal(inflater, R.layout.live_item_person_replay_list, root, attachToRoot, component);
    }

    @NonNull
    public static LiveItemPersonReplayListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so null and false reach inflateInternal through the overload
        // below.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveItemPersonReplayListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LiveItemPersonReplayListBinding>inflateInternal(inflater, R.layout.live_item_person_replay_list, null, false, component);
    }

    public static LiveItemPersonReplayListBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemPersonReplayListBinding bindView(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from live_item_person_replay_list.
        return (LiveItemPersonReplayListBinding)bind(component, view, R.layout.live_item_person_replay_list);
    }
}
