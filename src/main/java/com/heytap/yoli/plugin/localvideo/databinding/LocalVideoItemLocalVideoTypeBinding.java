/*
 * Abstract binding for the type item layout: it exposes one TextView as titleView and keeps a
 * bindable title string. The static factories differ only in how they get the component and the
 * parent. All of them resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.local_video_item_local_video_type, and a subclass implements setTitle to push mTitle
 * into the view.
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

public abstract class LocalVideoItemLocalVideoTypeBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    /**
     * Last value given to setTitle; getTitle returns this copy, not the text currently shown in
     * the view.
     */
    @Bindable
    protected String mTitle;

    /**
     * The view argument comes from the subclass's layout mapping; _localFieldCount tells the base
     * class how many observable fields to watch.
     */
    protected LocalVideoItemLocalVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static LocalVideoItemLocalVideoTypeBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable ViewGroup root, boolean attachToRoot) {
        // This component is null when none has been registered with DataBindingUtil, and the
        // four-argument overload accepts that.
        @Nullable DataBindingComponent localComponent = DataBindingUtil.getDefaultComponent();
        return inflate(bindingComponent, root, attachToRoot, localComponent);
    }
    
    /** Bind mode for view inflate */
    @Deprecated
    @NonNull
    public static LocalVideoItemLocalVideoTypeBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComp) {
        // Inflates the type layout, attaching it to root when attachToRoot is true, and casts the
        // binding found for the new root to this class.
        return (LocalVideoItemLocalVideoTypeBinding)ViewDataBinding.<LocalVideoItemLocalVideoTypeBinding>inflateInternal(bindingComponent, R.layout.local_video_item_local_video_type, root, attachToRoot, bindingComp);
    }

    /** Bind mode for view inflate without attachToRoot */
    @NonNull
    public static LocalVideoItemLocalVideoTypeBinding inflate(@NonNull LayoutInflater bindingComponent) {
        // Delegates to the overload that inflates without a parent.
        return inflate(bindingComponent,  DataBindingUtil.getDefaultComponent());
    }
    
    /** Bind mode for view inflate without attachToRoot */
    @Deprecated
    @NonNull
    public static LocalVideoItemLocalVideoTypeBinding inflate(@NonNull LayoutInflater bindingComponent, @Nullable Object component) {
        // With a null parent and false, the new view stays detached and gets no layout params from
        // a parent during inflation.
        return (LocalVideoItemLocalVideoTypeBinding)ViewDataBinding.<LocalVideoItemLocalVideoTypeBinding>inflateInternal(bindingComponent, R.layout.local_video_item_local_video_type, null, false, component);
    }

    /** Bind mode for bind a view that was already inflated */
    public static LocalVideoItemLocalVideoTypeBinding bindView(@NonNull View view){
        // Fills in the default component in the same way as the inflate overloads.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    
    /** Bind mode for bind a view that was already inflated */
    @Deprecated
    public static LocalVideoItemLocalVideoTypeBinding bindView(@NonNull View view, @Nullable Object component){
        // Wraps an existing view from the type layout instead of inflating one. The layout id
        // picks the binding class that maps it.
        return (LocalVideoItemLocalVideoTypeBinding)ViewDataBinding.<LocalVideoItemLocalVideoTypeBinding>bind(component, view, R.layout.local_video_item_local_video_type);
    }
}
