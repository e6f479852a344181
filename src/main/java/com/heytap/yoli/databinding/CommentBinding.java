/*
 * Typed view holder for the comment layout: a web view, a header with a title and a close button,
 * a divider, a preview view, a loading progress bar and an included no-network layout. Besides the
 * views it carries one bindable int, uiStatus, which the concrete subclass forwards into the
 * included layout. getUiStatus reads back the stored value. Static inflate and bind overloads
 * reach ViewDataBinding through the variants that take a component, using the default component
 * when none is given.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.browser.video.common.databinding.NoNetworkLayoutBinding;
import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;
import com.heytap.yoli.R;
import com.heytap.yoli.maintab.ui.BaseWebview;

@SuppressWarnings({"WeakerAccess","deprecation"})
public abstract class CommentBinding extends ViewDataBinding {
    @Bindable
    protected int mUiStatus;

    @NonNull
    public final TextView allCommentTitle;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final RelativeLayout commentHead;

    @NonNull
    public final NoNetworkLayoutBinding errorLayout;

    @NonNull
    public final View preView;

    @NonNull
    public final View scrollDivider;

    @NonNull
    public final BaseWebview webView;

    @NonNull
    public final NearCircleProgressBar progressBar;

    // errorLayout is a nested binding, and setContainedBinding makes this binding its container,
    // so a rebind the included layout requests is routed through this one.
    protected CommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView allCommentTitle, ImageView closeButton, RelativeLayout commentHead
        , NoNetworkLayoutBinding errorLayout, View preView, View scrollDivider, BaseWebview webView
        , NearCircleProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allCommentTitle = allCommentTitle;
        this.closeButton = closeButton;
        this.commentHead = commentHead;
        this.errorLayout = errorLayout;
        setContainedBinding(this.errorLayout);
        this.preView = preView;
        this.scrollDivider = scrollDivider;
        this.webView = webView;
        this.progressBar = progressBar;
    }
    // The implementation marks uiStatus dirty and pushes the value into errorLayout on the
    // next pass.
    public abstract void setUiStatus(int uiStatus);
    // Returns the stored value. errorLayout only shows it after the next executeBindings, so the
    // two can differ until then.
    public int getUiStatus() {
        return mUiStatus;
    }

    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.comment is the only layout this class maps; every inflate and bind path passes
        // it.
        return ViewDataBinding.<CommentBinding>inflateInternal(inflater, R.layout.comment, root, attachToRoot, component);
    }

    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null root and false: the returned tree is detached.
        return ViewDataBinding.<CommentBinding>inflateInternal(inflater, R.layout.comment, null, false, component);
    }

    public static CommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from R.layout.comment.
        return (CommentBinding)bind(component, view, R.layout.comment);
    }
}
