/*
 * Declares the two text fields of the privacy body and two static factories. inflate builds the
 * layout and may attach it to root, and bind wraps an existing root view. Both use the default
 * binding component, and the concrete subclass fills the fields.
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
 * Binding for live_privacy_content, the privacy dialog body: its content and protocol texts.
 */
public abstract class LivePrivacyContentBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvProtocol;

    protected LivePrivacyContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvContent, TextView tvProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvProtocol = tvProtocol;
    }

    @NonNull
    public static LivePrivacyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LivePrivacyContentBinding>inflateInternal(inflater, R.layout.live_privacy_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LivePrivacyContentBinding bind(@NonNull View view) {
        // The cast holds only for a view that is the root of live_privacy_content.
        return (LivePrivacyContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_privacy_content);
    }
}
