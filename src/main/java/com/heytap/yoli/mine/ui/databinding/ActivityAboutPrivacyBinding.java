/*
 * Exposes the views of the activity_about_privacy layout as public final fields: an included
 * MineHeaderBinding and two RelativeLayout rows for the privacy statement and the user protocol.
 * Callers get an instance either by inflating through the static inflate overloads or by wrapping
 * an existing view with bind. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The concrete subclass fills the fields through the
 * protected constructor.
 */
package com.heytap.yoli.mine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 关于隐私页面的数据绑定类
 */
public abstract class ActivityAboutPrivacyBinding extends ViewDataBinding {

  @NonNull
  public final com.heytap.browser.video.common.databinding.MineHeaderBinding mineHeader;

  @NonNull
  public final android.widget.RelativeLayout privacyStatementLayout;

  @NonNull
  public final android.widget.RelativeLayout userProtocolLayout;

  protected ActivityAboutPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.heytap.browser.video.common.databinding.MineHeaderBinding mineHeader,
      android.widget.RelativeLayout privacyStatementLayout,
      android.widget.RelativeLayout userProtocolLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineHeader = mineHeader;
    // Registers the header as a child binding, so the parent's rebinding and lifecycle handling
    // reach it. It uses the field just assigned, so the assignment must come first.
    setContainedBinding(this.mineHeader);;
    this.privacyStatementLayout = privacyStatementLayout;
    this.userProtocolLayout = userProtocolLayout;
  }

  @NonNull
  public static ActivityAboutPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil. attachToRoot decides whether the
    // inflated tree is added to root or root is only used for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutPrivacyBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutPrivacyBinding>inflateInternal(inflater, com.heytap.yoli.mine.ui.R.layout.activity_about_privacy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and no attaching. Parent layout params are therefore not applied,
    // and the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ActivityAboutPrivacyBinding>inflateInternal(inflater, com.heytap.yoli.mine.ui.R.layout.activity_about_privacy, null, false, component);
  }

  public static ActivityAboutPrivacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutPrivacyBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of activity_about_privacy, since the result of bind is cast
    // to this type.
    return (ActivityAboutPrivacyBinding)bind(component, view, com.heytap.yoli.mine.ui.R.layout.activity_about_privacy);
  }
}
