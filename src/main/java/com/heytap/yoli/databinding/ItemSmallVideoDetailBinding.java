/*
 * Abstract binding for the item_small_video_detail layout, exposing a SmallVideoPage and a
 * SmallVideoView from that layout. No bindable variables are declared. Every static inflate and
 * bind overload reaches inflateInternal or bind with this layout's id, using the default component
 * when the caller gives none.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;
import com.heytap.yoli.small.detail.ui.SmallVideoView;
import com.heytap.yoli.small.detail.ui.praiseEffect.SmallVideoPage;

public abstract class ItemSmallVideoDetailBinding extends ViewDataBinding {

    /**
     * One of the two views the subclass supplies after mapping the layout.
     */
    @NonNull
    public final SmallVideoPage page;

    /**
     * Supplied by the subclass together with page.
     */
    @NonNull
    public final SmallVideoView videoView;

    /**
     * Stores the two views passed in by the subclass constructor.
     */
    protected ItemSmallVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SmallVideoPage page, SmallVideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.page = page;
        this.videoView = videoView;
    }
    /**
     * Uses the default component and delegates to the four-argument form.
     */
    @NonNull
    public static ItemSmallVideoDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSmallVideoDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout's registered binding is another type.
        return (ItemSmallVideoDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_small_video_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSmallVideoDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemSmallVideoDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the root to a parent.
        return (ItemSmallVideoDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_small_video_detail, null, false, component);
    }
    /**
     * The view must be the root of item_small_video_detail.
     */
    public static ItemSmallVideoDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSmallVideoDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (ItemSmallVideoDetailBinding)bind(component, view, R.layout.item_small_video_detail);
    }
}
