/*
 * Declares the binding for the push landing page layout: it exposes a frame container and an
 * included black-background header binding, keeps a bindable title, and offers inflate and bind
 * factories. Subclasses supply setTitle, which decides how the title reaches the header. The
 * factories without a component argument pass the default data binding component to the overloads
 * that take one.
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

public abstract class ActivityPushLandingPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HeaderBlackBgBinding headerBlackBg;

  @Bindable
  protected String mTitle;

  protected ActivityPushLandingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, HeaderBlackBgBinding headerBlackBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headerBlackBg = headerBlackBg;
    // Registers the header as a child binding so it follows this binding's lifecycle owner and
    // rebinding.
    setContainedBinding(this.headerBlackBg);
  }

  /**
   * ActivityPushLandingPageBindingImpl stores the title, marks it dirty and schedules a rebind.
   */
  public abstract void setTitle(@Nullable String Title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityPushLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so any custom component set through DataBindingUtil is
    // applied here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates activity_push_landing_page under root; when attachToRoot is false, root only
    // supplies layout parameters.
    return (ActivityPushLandingPageBinding)ViewDataBinding.<ActivityPushLandingPageBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.activity_push_landing_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPushLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPushLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the layout is inflated detached and without parent layout parameters.
    return (ActivityPushLandingPageBinding)ViewDataBinding.<ActivityPushLandingPageBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.activity_push_landing_page, null, false, bindingComponent);
  }

  public static ActivityPushLandingPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushLandingPageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Attaches a binding to a view that already holds this layout instead of inflating a new one.
    return (ActivityPushLandingPageBinding)bind(bindingComponent, view, com.heytap.yoli.R.layout.activity_push_landing_page);
  }
}
