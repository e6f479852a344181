/*
 * Abstract binding for the title item layout, exposing its single TextView and a bindable title
 * string. Every static inflate and bindView overload ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.local_video_item_local_video_title. The overloads without a component fill in
 * DataBindingUtil's default one. A subclass implements setTitle and moves mTitle into titleView.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;

public abstract class LocalVideoItemLocalVideoTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    /**
     * Holds the last value passed to setTitle; getTitle returns this field and does not read the
     * TextView.
     */
    @Bindable
    protected String mTitle;

    /**
     * The subclass passes the view it found in the layout; _localFieldCount is the number of
     * observable fields the base class tracks.
     */
    protected LocalVideoItemLocalVideoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    /** Bind mode for view inflate */
    @NonNull
    public static LocalVideoItemLocalVideoTitleBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one has been registered with DataBindingUtil, and
        // the four-argument overload accepts null.
        @Nullable DataBindingComponent localComponent = DataBindingUtil.getDefaultComponent();
        return inflate(bindingComponent, root, attachToRoot, localComponent);
    }
    
    /** Bind mode for view inflate */
    @Deprecated
    @NonNull
    public static LocalVideoItemLocalVideoTitleBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComp) {
        // inflateInternal inflates the title layout through the given inflater, optionally
        // attaching it to root, and returns the binding for its root, which is cast to this type.
        return (LocalVideoItemLocalVideoTitleBinding)ViewDataBinding.<LocalVideoItemLocalVideoTitleBinding>inflateInternal(bindingComponent, R.layout.local_video_item_local_video_title, root, attachToRoot, bindingComp);
    }

    /** Bind mode for view inflate without attachToRoot */
    @NonNull
    public static LocalVideoItemLocalVideoTitleBinding inflate(@NonNull LayoutInflater bindingComponent) {
        // Delegates to the two-argument overload, which inflates with no parent.
        return inflate(bindingComponent,  DataBindingUtil.getDefaultComponent());
    }
    
    /** Bind mode for view inflate without attachToRoot */
    @Deprecated
    @NonNull
    public static LocalVideoItemLocalVideoTitleBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable Object component) {
        // Passing a null parent and false means the new view is not attached, and no parent
        // supplies layout params while it is inflated.
        return (LocalVideoItemLocalVideoTitleBinding)ViewDataBinding.<LocalVideoItemLocalVideoTitleBinding>inflateInternal(bindingComponent, R.layout.local_video_item_local_video_title, null, false, component);
    }

    /** Bind mode for bind a view that was already inflated */
    public static LocalVideoItemLocalVideoTitleBinding bindView(@NonNull View view){
        // Uses the default component, as the inflate overloads do.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    
    /** Bind mode for bind a view that was already inflated */
    @Deprecated
    public static LocalVideoItemLocalVideoTitleBinding bindView(@NonNull View view, @Nullable Object component){
        // Wraps a view already inflated from this layout instead of creating a new one. The layout
        // id selects which binding class maps the view.
        return (LocalVideoItemLocalVideoTitleBinding)ViewDataBinding.<LocalVideoItemLocalVideoTitleBinding>bind(component, view, R.layout.local_video_item_local_video_title);
    }
}
