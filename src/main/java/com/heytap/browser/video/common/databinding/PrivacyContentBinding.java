/*
 * Declares the binding type for the privacy_content layout and exposes its two text views as final
 * fields. Its static factories either inflate the layout or attach to an existing view. Each
 * factory without a component argument forwards to its twin, passing DataBindingUtil's default
 * component. Those twins call ViewDataBinding.inflateInternal or bind with
 * R.layout.privacy_content and cast the result to this type.
 */
package com.heytap.browser.video.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.R;

public abstract class PrivacyContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvProtocol;

    /**
     * The subclass constructor has already located the views; this class only stores them.
     */
    protected PrivacyContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvProtocol = tvProtocol;
    }

    @NonNull
    public static PrivacyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivacyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the inflated layout is added to parent. Otherwise parent
        // only supplies layout parameters.
        return (PrivacyContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.privacy_content, parent, attachToParent, component);
    }

    @NonNull
    public static PrivacyContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivacyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view is not attached, and its root layout parameters are not resolved
        // against a container.
        return (PrivacyContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.privacy_content, null, false, component);
    }

    public static PrivacyContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrivacyContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view that is already inflated from privacy_content, rather than inflating
        // a new one.
        return (PrivacyContentBinding) bind(component, view, R.layout.privacy_content);
    }
}
