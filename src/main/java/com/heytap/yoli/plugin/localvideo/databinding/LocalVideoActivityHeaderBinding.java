/*
 * Declares the view-binding contract for the local video header layout: four view references held
 * in final fields, plus one bindable int that holds a string resource id for the title. Static
 * inflate and bind factories all pass R.layout.local_video_activity_header to the ViewDataBinding
 * helpers, which return the concrete subclass. Callers get an instance from a factory, then call
 * setTitleResId so the title text is filled in on the next binding pass.
 */
package com.heytap.yoli.plugin.localvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.plugin.localvideo.R;

public abstract class LocalVideoActivityHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected int mTitleResId;

  protected LocalVideoActivityHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ConstraintLayout rootLayout, TextView hintText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  /**
   * Subclasses store the id, mark it dirty and schedule a rebind so the title TextView is
   * refreshed from it.
   */
  public abstract void setTitleResId(int titleResId);

  public int getTitleResId() {
    return mTitleResId;
  }

  /**
   * Uses the default binding component, so callers need not supply one.
   */
  @NonNull
  public static LocalVideoActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout under the given parent; with attachToRoot false the parent is used only
   * for layout params.
   */
  @Deprecated
  @NonNull
  public static LocalVideoActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocalVideoActivityHeaderBinding>inflateInternal(inflater, R.layout.local_video_activity_header, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LocalVideoActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add binding.getRoot() to a
    // view tree itself.
    return ViewDataBinding.<LocalVideoActivityHeaderBinding>inflateInternal(inflater, R.layout.local_video_activity_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LocalVideoActivityHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocalVideoActivityHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the helper pick the matching binding class; the cast holds only for views
    // from local_video_activity_header.
    return (LocalVideoActivityHeaderBinding)bind(component, view, R.layout.local_video_activity_header);
  }
}
