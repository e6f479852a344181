/*
 * Gives typed access to the single text view of the live_item_follow_no_more_data layout. The
 * subclass constructor passes in noMoreText. The inflate overloads call
 * ViewDataBinding.inflateInternal, and the bindView overloads call ViewDataBinding.bind, all with
 * the live_item_no_more_data id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). In the implementation this text view is also the layout's
 * root, so the field and the binding's root are the same view.
 */
package com.heytap.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.R;

public abstract class LiveItemNoMoreDataBinding extends ViewDataBinding {

    /**
     * The implementation takes this from slot 0, so it is the layout's root view as well.
     */
    @NonNull
    public final TextView noMoreText;

    protected LiveItemNoMoreDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView noMoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noMoreText = noMoreText;
    }

    @NonNull
    public static LiveItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemNoMoreDataBinding>inflateInternal(inflater,
                R.layout.live_item_no_more_data, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LiveItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LiveItemNoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemNoMoreDataBinding>inflateInternal(inflater,
                R.layout.live_item_no_more_data, null, false, bindingComponent);
    }

    /**
     * Binds an existing view from live_item_no_more_data instead of inflating one.
     */
    public static LiveItemNoMoreDataBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveItemNoMoreDataBinding bindView(@NonNull View view,
                                                     @Nullable Object bindingComponent) {
        return ViewDataBinding.<LiveItemNoMoreDataBinding>bind(bindingComponent, view,
                R.layout.live_item_no_more_data);
    }
}
