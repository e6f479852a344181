/*
 * Defines the abstract data-binding class for the standard title layout: it exposes the back icon
 * and title views and holds two bindable values, the title text and an activity. Setters are left
 * to a subclass, which stores the value and schedules a rebind, while the getters return whatever
 * was last stored. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.standard_title_layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() into the component-taking versions.
 */
package com.heytap.yoli.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.yoli.R;

public abstract class StandardTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView title;

  @Bindable
  protected String mTitleText;

  @Bindable
  protected Activity mActivity;

  /**
   * The views arrive already located and cast by the subclass constructor, so these final fields
   * are non-null from construction on.
   */
  protected StandardTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.title = title;
  }

  /**
   * Implementations must store the value in mTitleText for getTitleText to return it; the getter
   * returns null until a setter runs.
   */
  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  public abstract void setActivity(@Nullable Activity activity);

  @Nullable
  public Activity getActivity() {
    return mActivity;
  }

  @NonNull
  public static StandardTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The same three inflation arguments are forwarded with the default component added, so both
    // inflate paths share one implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StandardTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: the parent is used for layout
    // parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<StandardTitleLayoutBinding>inflateInternal(inflater, R.layout.standard_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StandardTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StandardTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and left unattached, so the caller must add the
    // returned root view somewhere itself.
    return ViewDataBinding.<StandardTitleLayoutBinding>inflateInternal(inflater, R.layout.standard_title_layout, null, false, component);
  }

  public static StandardTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StandardTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists instead of inflating one; the cast relies on that view
    // having been inflated from the standard title layout.
    return (StandardTitleLayoutBinding)bind(component, view, R.layout.standard_title_layout);
  }
}
