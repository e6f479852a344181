/*
 * Holds typed references to the four views of the autoplay_detail_tip layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument forwards to its counterpart, passing the
 * default component from DataBindingUtil. Those counterparts hand the layout id to the
 * ViewDataBinding base. No bindable fields are declared, so after creation a caller only reads the
 * public view fields.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.heytap.yoli.R;

@SuppressWarnings({"WeakerAccess","deprecation"})
public abstract class AutoplayDetailTipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TextView descText;

    @NonNull
    public final SimpleDraweeView tipImage;

    @NonNull
    public final TextView titleText;

    // _localFieldCount goes to the base, which uses it to size its table of observed fields; the
    // four views are stored as given.
    protected AutoplayDetailTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView clearButton, TextView descText, SimpleDraweeView tipImage, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.descText = descText;
        this.tipImage = tipImage;
        this.titleText = titleText;
    }

    @NonNull
    public static AutoplayDetailTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated entry point: it supplies the default component so callers never need
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AutoplayDetailTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, LayoutInflater uses root only to build layout params and
        // returns the layout's own root.
        return ViewDataBinding.<AutoplayDetailTipBinding>inflateInternal(inflater, R.layout.autoplay_detail_tip, root, attachToRoot, component);
    }

    @NonNull
    public static AutoplayDetailTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AutoplayDetailTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false give a detached tree with no parent layout params.
        return ViewDataBinding.<AutoplayDetailTipBinding>inflateInternal(inflater, R.layout.autoplay_detail_tip, null, false, component);
    }

    public static AutoplayDetailTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutoplayDetailTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from autoplay_detail_tip, because bind
        // looks the layout up by that id.
        return (AutoplayDetailTipBinding)bind(component, view, R.layout.autoplay_detail_tip);
    }
}
