/*
 * Declares the views of the live_item_follow layout as public final fields, set once by a subclass
 * constructor and never reassigned. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id. The bindView overloads end in
 * ViewDataBinding.bind for an already inflated view. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so callers normally use the short forms. The object
 * returned is the concrete binding the data binding library maps to this layout, with every field
 * already filled.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.heytap.live.R;
import com.heytap.live.view.AnimaImageView;
import com.heytap.nearx.uikit.widget.NearButton;

public abstract class LiveItemFollowBinding extends ViewDataBinding {

    @NonNull
    public final AnimaImageView anchorAvatar;

    @NonNull
    public final NearButton anchorFollow;

    @NonNull
    public final TextView anchorName;

    @NonNull
    public final ImageView anchorSex;

    @NonNull
    public final NearButton anchorUnFollow;

    @NonNull
    public final ConstraintLayout clAnchorDesc;

    /**
     * The root of the item; the implementation fills it from slot 0 of the mapped views rather
     * than from an id.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivLiving;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RelativeLayout rlAvatar;

    @NonNull
    public final RelativeLayout rlFollow;

    /**
     * _localFieldCount is how many observable fields the binding tracks; the implementation passes
     * 0, so no field changes are watched.
     */
    protected LiveItemFollowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AnimaImageView anchorAvatar, NearButton anchorFollow, TextView anchorName
            , ImageView anchorSex, NearButton anchorUnFollow, ConstraintLayout clAnchorDesc
            , ConstraintLayout rootLayout, ImageView ivLiving, LottieAnimationView lottieView
            , RelativeLayout rlAvatar, RelativeLayout rlFollow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.anchorAvatar = anchorAvatar;
        this.anchorFollow = anchorFollow;
        this.anchorName = anchorName;
        this.anchorSex = anchorSex;
        this.anchorUnFollow = anchorUnFollow;
        this.clAnchorDesc = clAnchorDesc;
        this.rootLayout = rootLayout;
        this.ivLiving = ivLiving;
        this.lottieView = lottieView;
        this.rlAvatar = rlAvatar;
        this.rlFollow = rlFollow;
    }

    @NonNull
    public static LiveItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every overload passes the same layout id, so a change to the layout name has to be made
        // in all of them.
        return ViewDataBinding.<LiveItemFollowBinding>inflateInternal(inflater, R.layout.live_item_follow, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiveItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveItemFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemFollowBinding>inflateInternal(inflater, R.layout.live_item_follow, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from live_item_follow instead of inflating a new one; passing
     * a view from another layout does not give this binding.
     */
    public static LiveItemFollowBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemFollowBinding bindView(@NonNull View view,
                                                 @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemFollowBinding>bind(bindingComponent, view, R.layout.live_item_follow);
    }
}
