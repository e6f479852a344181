/*
 * Abstract binding type for the relative_bottom_view layout: it holds the layout's seven views as
 * final fields and one bindable boolean, visible, whose setter the generated implementation
 * supplies. Each static inflate or bind overload ends in inflateInternal or the base bind call
 * with this layout's id, using the default binding component when none is passed.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public abstract class RelativeBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomLeft;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final ImageView normalCollect;

  @NonNull
  public final TextView normalComment;

  @NonNull
  public final TextView normalComment2;

  @NonNull
  public final EditText normalEdit;

  @NonNull
  public final ImageView normalShare;

  /**
   * Written by the implementation's setVisible; getVisible returns false until a value has been
   * set.
   */
  @Bindable
  protected boolean mVisible;

  /**
   * Stores the views the implementation has already located; _localFieldCount goes to the base
   * class for tracking observable fields.
   */
  protected RelativeBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLeft, LinearLayout llInput, ImageView normalCollect,
      TextView normalComment, TextView normalComment2, EditText normalEdit, ImageView normalShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLeft = bottomLeft;
    this.llInput = llInput;
    this.normalCollect = normalCollect;
    this.normalComment = normalComment;
    this.normalComment2 = normalComment2;
    this.normalEdit = normalEdit;
    this.normalShare = normalShare;
  }

  public abstract void setVisible(boolean mVisible);

  public boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static RelativeBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes a null parent and attachToRoot false, so
    // the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RelativeBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RelativeBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.relative_bottom_view into the given parent and creates the
    // binding for it; component supplies any binding adapters.
    return ViewDataBinding.<RelativeBottomViewBinding>inflateInternal(inflater, R.layout.relative_bottom_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RelativeBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RelativeBottomViewBinding>inflateInternal(inflater, R.layout.relative_bottom_view, null, false, component);
  }

  public static RelativeBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RelativeBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a relative_bottom_view layout, since the base
    // bind picks the binding class from the layout id.
    return (RelativeBottomViewBinding)bind(component, view, R.layout.relative_bottom_view);
  }
}
