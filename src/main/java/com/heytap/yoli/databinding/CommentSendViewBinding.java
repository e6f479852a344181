/*
 * Typed holder for the comment_send_view layout: its root ConstraintLayout, a text input, a send
 * button and a divider line. No bindable fields are declared. The inflate and bind overloads
 * resolve to ViewDataBinding calls carrying the layout id, using DataBindingUtil's default
 * component when none is given. DetailRelativeVideoModeBinding holds one of these as a nested
 * binding.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

@SuppressWarnings({"WeakerAccess","deprecation"})
public abstract class CommentSendViewBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText commentInput;

    @NonNull
    public final ImageButton sendButton;

    @NonNull
    public final View dividerLine;

    // The views are stored as given; _localFieldCount goes to the base to size its observed-field
    // table.
    protected CommentSendViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, EditText commentInput, ImageButton sendButton
        , View dividerLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.commentInput = commentInput;
        this.sendButton = sendButton;
        this.dividerLine = dividerLine;
    }

    @NonNull
    public static CommentSendViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated entry point, which supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentSendViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<CommentSendViewBinding>inflateInternal(inflater, R.layout.comment_send_view, root, attachToRoot, component);
    }

    @NonNull
    public static CommentSendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentSendViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and false: the returned tree is detached.
        return ViewDataBinding.<CommentSendViewBinding>inflateInternal(inflater, R.layout.comment_send_view, null, false, component);
    }

    public static CommentSendViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentSendViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from comment_send_view.
        return (CommentSendViewBinding)bind(component, view, R.layout.comment_send_view);
    }
}
