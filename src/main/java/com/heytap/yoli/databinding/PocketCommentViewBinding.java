/*
 * Base class for the pocket comment binding: it holds a PocketCommentView, an EditText for input,
 * an ImageButton for sending and a divider View. The static inflate and bind overloads pass the
 * pocket_comment_view layout id to ViewDataBinding, using the default component when none is
 * given. The returned object is the concrete subclass, which fills these fields. No bindable
 * values are declared, so the binding gives typed access to the views only.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PocketCommentViewBinding extends ViewDataBinding {
    /**
     * The subclass fills this from slot 0, the layout's root.
     */
    @NonNull
  public final com.heytap.yoli.pocket.ui.PocketCommentView commentView;
    @NonNull
  public final android.widget.EditText commentInput;
    @NonNull
  public final android.widget.ImageButton commentSend;
    @NonNull
  public final android.view.View dividerLine;

  /**
   * Only stores the views the subclass has already cast. _localFieldCount is 0 from the subclass.
   */
  protected PocketCommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
     com.heytap.yoli.pocket.ui.PocketCommentView commentView,
     android.widget.EditText commentInput,
     android.widget.ImageButton commentSend,
     android.view.View dividerLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentView = commentView;
    this.commentInput = commentInput;
    this.commentSend = commentSend;
    this.dividerLine = dividerLine;
  }
  @NonNull
  public static PocketCommentViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Supplies the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PocketCommentViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root.
    return androidx.databinding.ViewDataBinding.<PocketCommentViewBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.pocket_comment_view, root, attachToRoot, component);
  }
  @NonNull
  public static PocketCommentViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PocketCommentViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the inflated view detached.
    return androidx.databinding.ViewDataBinding.<PocketCommentViewBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.pocket_comment_view, null, false, component);
  }
  public static PocketCommentViewBinding bind(@NonNull android.view.View view) {
    // view should be the root of a pocket_comment_view inflation.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PocketCommentViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class.
    return (PocketCommentViewBinding)bind(component, view, com.heytap.yoli.R.layout.pocket_comment_view);
  }
}
