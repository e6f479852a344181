/*
 * Base class for the privacy content binding, exposing two TextViews, tvContent and privacyText,
 * with nothing bindable. The inflate methods create the privacy_content layout through
 * ViewDataBinding.inflateInternal, optionally attaching it to a parent. The bind methods wrap a
 * view already inflated from that layout. Overloads without a component use DataBindingUtil's
 * default component.
 */
package com.heytap.yoli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PrivacyContentBinding extends ViewDataBinding {
    @NonNull
  public final android.widget.TextView tvContent;
    @NonNull
  public final android.widget.TextView privacyText;

  /**
   * Only stores the two views passed in. _localFieldCount sizes the table of observed fields.
   */
  protected PrivacyContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
     android.widget.TextView tvContent,
     android.widget.TextView privacyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.privacyText = privacyText;
  }
  @NonNull
  public static PrivacyContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Supplies the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PrivacyContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root.
    return androidx.databinding.ViewDataBinding.<PrivacyContentBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.privacy_content, root, attachToRoot, component);
  }
  @NonNull
  public static PrivacyContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static PrivacyContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns the inflated view detached.
    return androidx.databinding.ViewDataBinding.<PrivacyContentBinding>inflateInternal(inflater, com.heytap.yoli.R.layout.privacy_content, null, false, component);
  }
  public static PrivacyContentBinding bind(@NonNull android.view.View view) {
    // view should be the root of a privacy_content inflation.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PrivacyContentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class.
    return (PrivacyContentBinding)bind(component, view, com.heytap.yoli.R.layout.privacy_content);
  }
}
