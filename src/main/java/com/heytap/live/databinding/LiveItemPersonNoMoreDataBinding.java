/*
 * Gives typed access to the single TextView in the live_item_person_no_more_data layout; it
 * declares no data variables. The static inflate and bindView methods pass the layout id to
 * ViewDataBinding's inflateInternal or bind, and LiveItemPersonNoMoreDataBindingImpl fills the
 * field from its bound view array.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public abstract class LiveItemPersonNoMoreDataBinding extends ViewDataBinding {

    @NonNull
    public final TextView noMoreMessage;

    /**
     * noMoreMessage comes from slot 1 of the subclass's bound view array, so this single extra
     * parameter must stay in step with that call.
     */
    protected LiveItemPersonNoMoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView noMoreMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noMoreMessage = noMoreMessage;
    }

    @NonNull
    public static LiveItemPersonNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, the same path the one-argument inflate takes with
        // a null parent and no attachment.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveItemPersonNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LiveItemPersonNoMoreDataBinding>inflateInternal(inflater, R.layout.live_item_person_no_more_data, root, attachToRoot, component);
    }

    @NonNull
    public static LiveItemPersonNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiveItemPersonNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<LiveItemPersonNoMoreDataBinding>inflateInternal(inflater, R.layout.live_item_person_no_more_data, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static LiveItemPersonNoMoreDataBinding bindView(@NonNull View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemPersonNoMoreDataBinding bindView(@NonNull View view, @Nullable Object component) {
        return (LiveItemPersonNoMoreDataBinding)bind(component, view, R.layout.live_item_person_no_more_data);
    }
}
