/*
 * Declares the typed view fields of the password screen's binding and two static ways to get one:
 * inflating the layout, or wrapping a root view that is already inflated. The concrete subclass
 * fills the fields.
 */
package com.heytap.live.plugin.youthmode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.live.plugin.youthmode.R;

/**
 * Binding for live_activity_set_pwd, the youth-mode password screen: the included header, the
 * prompt title and the forget-password text.
 */
public abstract class LiveActivitySetPwdBinding extends ViewDataBinding {
    @NonNull
    public final LiveMineHeaderBinding header;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView forgetPwd;

    protected LiveActivitySetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LiveMineHeaderBinding header, TextView title, TextView forgetPwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        // Registers the header as a child binding of this one, so the parent's rebinds and
        // lifecycle reach it.
        setContainedBinding(this.header);
        this.title = title;
        this.forgetPwd = forgetPwd;
    }

    @NonNull
    public static LiveActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component. With attachToRoot true, the new views are
        // also added to root.
        return ViewDataBinding.<LiveActivitySetPwdBinding>inflateInternal(inflater, R.layout.live_activity_set_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LiveActivitySetPwdBinding bind(@NonNull View view) {
        // The view must be the root of live_activity_set_pwd, since the cast expects a binding of
        // this type.
        return (LiveActivitySetPwdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_activity_set_pwd);
    }
}
