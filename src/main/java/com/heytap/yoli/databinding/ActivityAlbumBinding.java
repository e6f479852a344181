/*
 * Declares the typed view holder for the activity_album layout: a FrameLayout container, a nested
 * header binding and a bindable title string. Static inflate and bind methods obtain an instance
 * from the layout resource or an existing root view through ViewDataBinding, while the subclass
 * supplies setTitle and the rebind logic.
 */
package com.heytap.yoli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public abstract class ActivityAlbumBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HeaderBlackBgBinding headerBinding;

  /**
   * Written by setTitle in the subclass and read back by getTitle; null is allowed.
   */
  @Bindable
  protected String mTitle;

  protected ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, HeaderBlackBgBinding headerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headerBinding = headerBinding;
    // Registers the header as a child binding, so this binding can invalidate and execute it
    // together with itself.
    setContainedBinding(this.headerBinding);
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the inflated root
    // comes back unattached.
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is neither attached nor given parent-based layout
    // parameters.
    return ViewDataBinding.<ActivityAlbumBinding>inflateInternal(inflater, R.layout.activity_album, null, false, component);
  }

  public static ActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_album layout; the result is cast to this type.
    return (ActivityAlbumBinding)bind(component, view, R.layout.activity_album);
  }
}
