/*
 * Holds the three text views of the comment dialog layout as final fields, set once when the
 * binding is built.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Binding for R.layout.dialog_comment: gives typed access to the views that its callers use. */
public abstract class DialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView comment;

  @NonNull
  public final android.widget.TextView report;

  @NonNull
  public final android.widget.TextView cancel;

  /**
   * The subclass passes the views in this order after mapBindings has found them.
   */
  protected DialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView comment, android.widget.TextView report, android.widget.TextView cancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comment = comment;
    this.report = report;
    this.cancel = cancel;
  }
}
